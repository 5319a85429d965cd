/*
 * Carries one waypoint request (id, name, block position and dimension key) over the network.
 * encode writes the four fields to the buffer, and decode reads them back in the same order to
 * rebuild a packet whose fields are final.
 */
package com.mivitec.bonfiresxaerocompat.Network;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class AddWaypointPacket {
    public final UUID id;
    public final String name;
    public final BlockPos pos;
    public final ResourceKey<Level> dimension;

    public AddWaypointPacket(UUID id, String name, BlockPos pos, ResourceKey<Level> dim) {
        this.id = id;
        this.name = name;
        this.pos = pos;
        this.dimension = dim;
    }

    /**
     * The write order is the wire format: id, name, pos, then the dimension's location. decode
     * must read in exactly this order, or every later field is misread.
     */
    public static void encode(AddWaypointPacket pkt, FriendlyByteBuf buf) {
        buf.m_130077_(pkt.id);
        buf.m_130070_(pkt.name);
        buf.m_130064_(pkt.pos);
        buf.m_130085_(pkt.dimension.m_135782_());
    }

    public static AddWaypointPacket decode(FriendlyByteBuf buf) {
        UUID id = buf.m_130259_();
        String name = buf.m_130277_();
        BlockPos pos = buf.m_130135_();
        // Only the dimension's location is sent, so decode rebuilds the Level key from that
        // location with a fixed registry argument.
        ResourceKey<Level> dimension = ResourceKey.m_135785_(Registries.f_256858_, buf.m_130281_());
        return new AddWaypointPacket(id, name, pos, dimension);
    }
}
