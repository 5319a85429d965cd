/*
 * Holds the mod ids this code checks, and reports through Forge's ModList, at the time of each
 * call, whether a given id is loaded.
 */
package com.mivitec.bonfiresxaerocompat.Util;

import net.minecraftforge.fml.ModList;

public class ModUtil {
    public static final String Self = "bonfiresxaerocompat";
    public static final String XaeroMinimap = "xaerominimap";
    public static final String XaeroMinimapFair = "xaerominimapfair";

    public static boolean isLoaded(String modid) {
        return ModList.get().isLoaded(modid);
    }

    public static boolean notLoaded(String modid) {
        return !isLoaded(modid);
    }
}
