/*
 * Creates Xaero minimap waypoints on the client. tryAddWaypoint captures the current level and its
 * dimension, then schedules addWaypoint 10 client ticks later through DelayedTaskHandler.
 * addWaypoint reaches Xaero's session through the player's connection, resolves the waypoint world
 * for the requested dimension, appends a waypoint to that world's current set and saves it. Both
 * methods return at once unless one of the two minimap ids is loaded.
 */
package com.mivitec.bonfiresxaerocompat.Util;

import java.io.IOException;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import xaero.common.XaeroMinimapSession;
import xaero.common.core.IXaeroMinimapClientPlayNetHandler;
import xaero.common.minimap.waypoints.Waypoint;
import xaero.common.minimap.waypoints.WaypointSet;
import xaero.common.minimap.waypoints.WaypointWorld;
import xaero.common.minimap.waypoints.WaypointsManager;
import xaero.common.settings.ModSettings;

public class WaypointUtil {
    public static void tryAddWaypoint(UUID id, String name, BlockPos pos, ResourceKey<Level> dimension) {
        if (ModUtil.notLoaded(ModUtil.XaeroMinimap) && ModUtil.notLoaded(ModUtil.XaeroMinimapFair))
            return;

        // Without both client fields there is no level to key the delayed task on, so nothing is
        // scheduled.
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        Level level = mc.f_91073_;
        ResourceLocation dimLocation = level.m_46472_().m_135782_();

        // Add the waypoint after a short delay, skipping it if the dimension changed meanwhile.
        LogUtil.info("Attempting to add waypoint in 10 ticks");
        DelayedTaskHandler.schedule(level, 10, () -> {
            // The client fields are read again here because their values when the task runs can
            // differ from those seen at scheduling time.
            if (mc.f_91073_ == null || mc.f_91074_ == null) return;
            ResourceLocation newDimLocation = mc.f_91073_.m_46472_().m_135782_();

            if (dimLocation != newDimLocation) {
                LogUtil.info("Player switch dimensions before waypoint could be created");
                return;
            }

            LogUtil.info("Attempting to add waypoint now");
            addWaypoint(id, name, pos, dimension);
        });
    }

    /**
     * The dimension argument chooses the container and world, not the player's current dimension,
     * so the waypoint is filed under that dimension even while the player is elsewhere. The name
     * must be non-empty, because substring(0, 1) below throws on an empty string.
     */
    public static void addWaypoint(UUID id, String name, BlockPos pos, ResourceKey<Level> dimension) {
        if (ModUtil.notLoaded(ModUtil.XaeroMinimap) && ModUtil.notLoaded(ModUtil.XaeroMinimapFair))
            return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;

        LogUtil.info("Adding waypoint {} at {} in dimension {}", name, pos.m_123344_(), dimension);

        // Xaero's minimap session is reached by casting the player's connection to Xaero's handler
        // interface.
        IXaeroMinimapClientPlayNetHandler netHandler =
                (IXaeroMinimapClientPlayNetHandler) mc.f_91074_.f_108617_;
        XaeroMinimapSession session = netHandler.getXaero_minimapSession();
        WaypointsManager waypointsManager = session.getWaypointsManager();

        String rootContainer = waypointsManager.getAutoRootContainerID();
        String dimDirName = waypointsManager.getDimensionDirectoryName(dimension);

        // Joining the root container and the dimension directory as root/dimension gives each
        // dimension its own container under the same root.
        String targetContainerId = waypointsManager.ignoreContainerCase(rootContainer + "/" + dimDirName, null);

        String targetWorldId = waypointsManager.getNewAutoWorldID(dimension, false);
        // When Xaero returns no auto world id, the fixed id "waypoints" is used instead.
        if (targetWorldId == null) targetWorldId = "waypoints";

        WaypointWorld targetWorld = waypointsManager.getWorld(targetContainerId, targetWorldId);
        // A failed lookup logs a warning and adds nothing; no fallback world is created.
        if (targetWorld == null) {
            LogUtil.warn("Failed to get or create WaypointWorld for container={} world={}", targetContainerId, targetWorldId);
            return;
        }

        WaypointSet targetSet = targetWorld.getCurrentSet();
        if (targetSet == null) {
            LogUtil.warn("Target WaypointSet was null (container={}, world={})", targetContainerId, targetWorldId);
            return;
        }

        // Example: the name "Shrine" gives the strings "Bonfire (Shrine)" and "S". The second
        // coordinate is two above the position's own, and the colour index is random in 0 to
        // ENCHANT_COLORS.length - 1.
        Waypoint waypoint = new Waypoint(
            pos.m_123341_(),
            pos.m_123342_() + 2,
            pos.m_123343_(),
            "Bonfire (" + name + ")",
            name.substring(0, 1),
            (int)(Math.random() * ModSettings.ENCHANT_COLORS.length),
            0,
            false
        );

        // The waypoint joins the in-memory list before saving. A failed save is only logged, so
        // the waypoint remains in the set for this session, but the saved waypoints may lack it.
        targetSet.getList().add(waypoint);
        try {
            session.getModMain().getSettings().saveWaypoints(targetWorld);
        } catch (IOException e) {
            LogUtil.error("suppressed exception", e);
        }

        LogUtil.info("Waypoint added: {} at {} in {}", name, pos.m_123344_(), dimension);
    }
}
