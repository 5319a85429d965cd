// Stand-in for the Bonfires mod's LightBonfire: a client's request to light the bonfire at x, y, z.
package wehavecookies56.bonfires.packets.server;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import wehavecookies56.bonfires.bonfire.Bonfire;
import wehavecookies56.bonfires.data.BonfireHandler;
import wehavecookies56.bonfires.tiles.BonfireTileEntity;

public class LightBonfire {
    private final String name;
    private int x;
    private int y;
    private int z;

    public LightBonfire(String name, int x, int y, int z) {
        this.name = name;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void handle(NetworkEvent.Context context) {
        ServerPlayer player = context.getSender();
        if (player == null || !(player.m_9236_().m_7702_(new BlockPos(x, y, z)) instanceof BonfireTileEntity te)) return;
        // Only a fresh id and the name are stored; a Bonfires bonfire also keeps its owner,
        // position and dimension.
        te.id = UUID.randomUUID();
        BonfireHandler.getServerHandler(player.f_8924_).bonfires.put(te.id, new Bonfire(name));
    }
}
