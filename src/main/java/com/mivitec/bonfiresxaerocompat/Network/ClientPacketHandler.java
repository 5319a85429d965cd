/*
 * Applies a received waypoint packet on the client by passing its fields straight to
 * WaypointUtil.addWaypoint, without the delay and dimension check of tryAddWaypoint.
 */
package com.mivitec.bonfiresxaerocompat.Network;

import com.mivitec.bonfiresxaerocompat.Util.LogUtil;
import com.mivitec.bonfiresxaerocompat.Util.WaypointUtil;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ClientPacketHandler {
    public static void handle(AddWaypointPacket pkt) {
        WaypointUtil.addWaypoint(pkt.id, pkt.name, pkt.pos, pkt.dimension);
        LogUtil.info("received AddWaypointPacket");
    }
}
