// Stand-in for Xaero's Minimap session: its waypoints and its settings, which save under a folder.
package xaero.common;

import java.nio.file.Path;
import xaero.common.minimap.waypoints.WaypointsManager;
import xaero.common.settings.ModSettings;

public class XaeroMinimapSession {
    private final WaypointsManager waypointsManager;
    private final ModSettings settings;

    public XaeroMinimapSession(String autoRootContainerID, Path folder) {
        waypointsManager = new WaypointsManager(autoRootContainerID);
        settings = new ModSettings(folder);
    }

    public WaypointsManager getWaypointsManager() {
        return waypointsManager;
    }

    public XaeroMinimapSession getModMain() {
        return this;
    }

    public ModSettings getSettings() {
        return settings;
    }
}
