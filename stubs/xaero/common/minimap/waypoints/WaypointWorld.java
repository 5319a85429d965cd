// Stand-in for Xaero's Minimap WaypointWorld: a world of a container, with its current set.
package xaero.common.minimap.waypoints;

public record WaypointWorld(String container, String id, WaypointSet getCurrentSet) {
}
