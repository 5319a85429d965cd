/*
 * Bootstraps the mod. The constructor hooks common setup onto the mod event bus and registers the
 * instance on the Forge bus. Common setup then warns when neither minimap mod id is loaded, and
 * registers the network channel in either case.
 */
package com.mivitec.bonfiresxaerocompat;

import com.mivitec.bonfiresxaerocompat.Network.NetworkHandler;
import com.mivitec.bonfiresxaerocompat.Util.LogUtil;
import com.mivitec.bonfiresxaerocompat.Util.ModUtil;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("bonfiresxaerocompat")
public class BonfiresXaero
{
    public BonfiresXaero()
    {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        MinecraftForge.EVENT_BUS.register(this);
        modBus.addListener(this::onCommonSetup);
    }

    private void onCommonSetup(FMLCommonSetupEvent evt) {
        if (ModUtil.notLoaded(ModUtil.XaeroMinimap) && ModUtil.notLoaded(ModUtil.XaeroMinimapFair))
            LogUtil.warn("Neither of [Xaero Minimap] / [Xaero Minimap Fair Play] are installed, this mod will do nothing");

        // The channel is registered even when no minimap is installed; waypoint creation is
        // skipped later, inside WaypointUtil, by the same mod-id check.
        NetworkHandler.register(evt);
    }
}
