// Stand-in for Xaero's Minimap WaypointWorld: a world of a container, with its current set.
package xaero.common.minimap.waypoints;

public class WaypointWorld {
    public final String container;
    public final String id;
    public WaypointSet currentSet = new WaypointSet();

    public WaypointWorld(String container, String id) {
        this.container = container;
        this.id = id;
    }

    public WaypointSet getCurrentSet() {
        return currentSet;
    }
}
