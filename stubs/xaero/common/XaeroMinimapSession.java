// Stand-in for Xaero's Minimap session: its waypoints and its settings.
package xaero.common;

import xaero.common.minimap.waypoints.WaypointsManager;
import xaero.common.settings.ModSettings;

public record XaeroMinimapSession(WaypointsManager getWaypointsManager, ModSettings getSettings) {
    public XaeroMinimapSession getModMain() {
        return this;
    }
}
