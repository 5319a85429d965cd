/*
 * Hooks the server-side handling of the bonfire-lighting packet so that, after the original
 * handler finishes, the player who sent it receives a waypoint packet for that bonfire. The
 * packet's own x, y, z fields give the position. From there the code resolves the sender, the
 * bonfire block entity, its UUID and the registered bonfire, stopping with a warning at the first
 * step that yields null.
 */
package com.mivitec.bonfiresxaerocompat.mixin;

import com.mivitec.bonfiresxaerocompat.Network.AddWaypointPacket;
import com.mivitec.bonfiresxaerocompat.Network.NetworkHandler;
import com.mivitec.bonfiresxaerocompat.Util.LogUtil;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import wehavecookies56.bonfires.bonfire.Bonfire;
import wehavecookies56.bonfires.data.BonfireHandler;
import wehavecookies56.bonfires.packets.server.LightBonfire;
import wehavecookies56.bonfires.tiles.BonfireTileEntity;

/**
 * Mixin to inject into LightBonfire packet handling.
 * Adds waypoint creation when a player lights a bonfire.
 */
@Mixin(LightBonfire.class)
public class LightBonfireMixin {
    
    /**
     * Shadowed coordinate fields of the packet, read at injection time to rebuild the bonfire's
     * block position.
     */
    @Shadow(remap = false)
    private int x;
    
    @Shadow(remap = false)
    private int y;
    
    @Shadow(remap = false)
    private int z;
    
    /**
     * Injects after the bonfire is lit and sends a waypoint packet to the lighting player.
     */
    @Inject(method = "handle", at = @At("TAIL"), remap = false)
    private void onBonfireLit(NetworkEvent.Context context, CallbackInfo ci) {
        BlockPos pos = new BlockPos(x, y, z);
        // getSender can return null, and every later step needs the player, so a null sender ends
        // the method early.
        ServerPlayer player = context.getSender();

        
        if (player == null) {
            LogUtil.warn("LightBonfireMixin: No player found in context for bonfire at {}", pos.m_123344_());
            return;
        }
        
        // Get the bonfire tile entity
        BonfireTileEntity te = (BonfireTileEntity)player.m_9236_().m_7702_(pos);

        
        // A position with no block entity gives null here, which is logged instead of
        // dereferenced.
        if (te == null) {
            LogUtil.warn("LightBonfireMixin: No BonfireTileEntity found at {} for player {}", pos.m_123344_(), player.m_7755_().getString());
            return;
        }
        
        // Get bonfire UUID
        UUID bonfireID = te.getID();

        
        if (bonfireID == null) {
            LogUtil.warn("LightBonfireMixin: BonfireTileEntity at {} has null UUID, cannot add waypoint", pos.m_123344_());
            return;
        }
        
        // Get bonfire info from registry
        BonfireHandler.IBonfireHandler bonfireHandler = BonfireHandler.getServerHandler(player.f_8924_);
        // The UUID must also be in the server registry, because the waypoint takes its name from
        // the registered bonfire.
        Bonfire bonfire = bonfireHandler.getRegistry().getBonfire(bonfireID);
        if (bonfire == null) {
            LogUtil.warn("LightBonfireMixin: Bonfire null");
            return;
        }

        
        // Reached only when all four checks pass. The packet carries UUID, name, position and
        // dimension, and goes only to this player's connection.
        LogUtil.info("LightBonfireMixin: Sending AddWaypointPacket for bonfire '{}' ({}) to player {}", bonfire.getName(), bonfireID, player.m_7755_().getString());
        
        // Send waypoint packet to client
        NetworkHandler.INSTANCE.sendTo(
            new AddWaypointPacket(bonfireID, bonfire.getName(), pos, player.m_9236_().m_46472_()),
            player.f_8906_.f_9742_,
            NetworkDirection.PLAY_TO_CLIENT
        );
    }
}
