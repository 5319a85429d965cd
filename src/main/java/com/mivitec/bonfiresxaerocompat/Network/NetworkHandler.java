/*
 * Owns the mod's single network channel and registers AddWaypointPacket on it. Common setup calls
 * register once, which binds the packet's encode and decode to an id from the counter. Received
 * packets are routed to ClientPacketHandler through the main-thread work queue.
 */
package com.mivitec.bonfiresxaerocompat.Network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Both acceptance checks compare against the same version string, so a peer reporting anything
     * other than "1" fails them.
     */
    public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("bonfiresxaerocompat", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Ids are handed out in registration order starting at 0, so AddWaypointPacket gets 0. Both
     * sides must register messages in the same sequence for the ids to match.
     */
    private static int packetId = 0;

    private static int nextId() {
        return packetId++;
    }

    public static void register(FMLCommonSetupEvent event) {
        INSTANCE.registerMessage(
                nextId(),
                AddWaypointPacket.class,
                AddWaypointPacket::encode,
                AddWaypointPacket::decode,
                (pkt, ctx) -> {
                    // enqueueWork defers the waypoint change to the main thread instead of running
                    // it on the network thread that delivered the packet.
                    ctx.get().enqueueWork(() -> ClientPacketHandler.handle(pkt));
                    ctx.get().setPacketHandled(true);
                },
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );
    }
}
