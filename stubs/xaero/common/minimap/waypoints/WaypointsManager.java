// Stand-in for Xaero's Minimap WaypointsManager: containers of worlds, by id.
package xaero.common.minimap.waypoints;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class WaypointsManager {
    public final Map<String, Map<String, WaypointWorld>> containers = new HashMap<>();
    public String autoWorldID;
    private final String autoRootContainerID;

    public WaypointsManager(String autoRootContainerID) {
        this.autoRootContainerID = autoRootContainerID;
    }

    public String getAutoRootContainerID() {
        return autoRootContainerID;
    }

    public String getDimensionDirectoryName(ResourceKey<Level> dimension) {
        return "dim%" + dimension.m_135782_().toString().replace(':', '$');
    }

    public String ignoreContainerCase(String containerID, String ignored) {
        return containers.keySet().stream().filter(containerID::equalsIgnoreCase).findFirst().orElse(containerID);
    }

    public String getNewAutoWorldID(ResourceKey<Level> dimension, boolean ignored) {
        // This returns the field and ignores both arguments; Xaero's Minimap computes the id from
        // the world and dimension.
        return autoWorldID;
    }

    public WaypointWorld getWorld(String containerID, String worldID) {
        return containers.computeIfAbsent(containerID, c -> new HashMap<>()).computeIfAbsent(worldID, w -> new WaypointWorld(containerID, w, new WaypointSet()));
    }
}
