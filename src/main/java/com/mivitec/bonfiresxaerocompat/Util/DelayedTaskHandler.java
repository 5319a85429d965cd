/*
 * Runs callbacks after a number of client ticks, grouped by the Level passed when scheduling.
 * schedule appends to that level's list. Each end-phase client tick decrements every pending task,
 * runs those that reach zero, and drops levels whose lists are empty. Any level unload discards
 * everything still pending.
 */
package com.mivitec.bonfiresxaerocompat.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Static handlers on the Forge bus; tasks are counted in client ticks.
 */
@Mod.EventBusSubscriber(modid = "bonfiresxaerocompat", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class DelayedTaskHandler {
    private static final Map<Level, List<DelayedTask>> TASKS = new ConcurrentHashMap<>();

    public static void schedule(Level world, int delayTicks, Runnable task) {
        TASKS.computeIfAbsent(world, w -> new ArrayList<>()).add(new DelayedTask(delayTicks, task));
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent evt) {
        if (evt.phase != TickEvent.Phase.END) return;

        // Keys are collected and removed after the loop, not during keySet iteration.
        List<Level> worldsToRemove = new ArrayList<>();

        for (Level world : TASKS.keySet()) {
            List<DelayedTask> tasks = TASKS.get(world);
            if (tasks == null || tasks.isEmpty()) {
                worldsToRemove.add(world);
                continue;
            }

            // Iterating a copy lets a running task schedule more work into this same list without
            // a ConcurrentModificationException. Tasks added that way are first counted down on
            // the next tick.
            List<DelayedTask> tasksSnapshot = new ArrayList<>(tasks);
            for (DelayedTask dt : tasksSnapshot) {
                // Example: a delay of 10 reaches 0 on the tenth end-phase tick and runs then; a
                // delay of 0 or less runs on the next tick.
                dt.ticks--;
                if (dt.ticks <= 0) {
                    dt.task.run();
                    // DelayedTask does not override equals, so this removes exactly this instance
                    // even if another entry holds the same delay and runnable.
                    tasks.remove(dt);
                }
            }

            if (tasks.isEmpty()) {
                worldsToRemove.add(world);
            }
        }

        for (Level world : worldsToRemove) {
            TASKS.remove(world);
        }
    }

    @SubscribeEvent
    public static void onWorldUnload(LevelEvent.Unload event) {
        // Clears the tasks of all levels, not only the unloading one, so anything scheduled before
        // any unload never runs.
        TASKS.clear();
    }

    private static class DelayedTask {
        int ticks;
        Runnable task;

        DelayedTask(int ticks, Runnable task) {
            this.ticks = ticks;
            this.task = task;
        }
    }
}
