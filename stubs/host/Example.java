// Example host: does what Forge, Mixin, the server and the client do in the game, then has a
// player light a bonfire for each NAME X Y Z given and prints the minimap's saved waypoints.
package host;

import com.mivitec.bonfiresxaerocompat.BonfiresXaero;
import com.mivitec.bonfiresxaerocompat.Util.DelayedTaskHandler;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.Connection;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import wehavecookies56.bonfires.packets.server.LightBonfire;
import wehavecookies56.bonfires.tiles.BonfireTileEntity;
import xaero.common.XaeroMinimapSession;
import xaero.common.core.IXaeroMinimapClientPlayNetHandler;
import xaero.common.minimap.waypoints.WaypointsManager;
import xaero.common.settings.ModSettings;

public class Example {
    public static ServerPlayer player;
    public static XaeroMinimapSession session;

    // Forge: loads the mod beside Bonfires and the minimap, and sets it up.
    public static void load() {
        ModList.get().loaded.addAll(List.of("bonfires", "xaerominimap"));
        new BonfiresXaero();
        MinecraftForge.EVENT_BUS.register(DelayedTaskHandler.class);
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
    }

    // The server's player in the overworld, and the client, whose minimap saves under folder.
    public static void join(Path folder) {
        ResourceKey<Level> overworld = ResourceKey.m_135785_(Registries.f_256858_, ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));
        player = new ServerPlayer("Player", new Level(overworld), new Object(), new Connection("1"));
        session = new XaeroMinimapSession(new WaypointsManager("Multiplayer_localhost"), new ModSettings(folder));
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new Level(overworld);
        mc.f_91074_ = new Minecraft.Player();
        mc.f_91074_.f_108617_ = (IXaeroMinimapClientPlayNetHandler) () -> session;
    }

    // A bonfire at x, y, z that the player lights: the server handles LightBonfire, woven.
    public static void light(ServerPlayer player, String name, int x, int y, int z) throws Exception {
        player.m_9236_().blockEntities.put(new BlockPos(x, y, z), new BonfireTileEntity());
        MixinStep.run(new LightBonfire(name, x, y, z), "handle", new NetworkEvent.Context(player));
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0 || args.length % 4 != 0 || IntStream.range(0, args.length).anyMatch(i -> i % 4 > 0 && !args[i].matches("-?\\d{1,9}"))) {
            System.out.println("usage: NAME X Y Z [NAME X Y Z ...]");
            return;
        }
        Path folder = Files.createTempDirectory("minimap");
        load();
        join(folder);
        for (int i = 0; i < args.length; i += 4) light(player, args[i], Integer.parseInt(args[i + 1]), Integer.parseInt(args[i + 2]), Integer.parseInt(args[i + 3]));
        try (Stream<Path> files = Files.walk(folder)) {
            for (Path file : files.filter(Files::isRegularFile).toList()) System.out.print(file + ":\n" + Files.readString(file));
        }
    }
}
