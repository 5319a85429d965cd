/*
 * Drives the bonfire-to-minimap bridge end to end on the host stubs and checks the waypoints that
 * land in the client minimap. Example.load runs once for the class. Before each test, the join
 * method rejoins with a fresh minimap session that saves under a new temporary folder, so waypoint
 * lists start empty. Tests reach the mod through MixinStep's weaving of LightBonfire on the
 * server, the handler of the channel's first registered message, WaypointUtil's two add paths, and
 * posted client tick and unload events. The loaded-mod set, the Minecraft singleton and the
 * channel's message map are static and carry over between tests, which is why join re-adds the
 * minimap id and replaces the client level and player.
 */
package com.mivitec.bonfiresxaerocompat;

import static org.junit.Assert.*;

import com.mivitec.bonfiresxaerocompat.Network.AddWaypointPacket;
import com.mivitec.bonfiresxaerocompat.Network.NetworkHandler;
import com.mivitec.bonfiresxaerocompat.Util.WaypointUtil;
import host.Example;
import host.MixinStep;
import io.netty.buffer.Unpooled;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import wehavecookies56.bonfires.packets.server.LightBonfire;
import xaero.common.minimap.waypoints.Waypoint;
import xaero.common.minimap.waypoints.WaypointsManager;

public class BonfiresXaeroTest {
    /**
     * The auto root container id and the dimension directory name, joined by a slash. The stub
     * manager turns the overworld key minecraft:overworld into dim%minecraft$overworld.
     */
    static final String CONTAINER = "Multiplayer_localhost/dim%minecraft$overworld";
    static final BlockPos POS = new BlockPos(10, 64, -20);
    /**
     * This is the live set behind ModList.isLoaded, so adding or removing ids here changes what
     * the mod sees as loaded.
     */
    static final Set<String> LOADED = ModList.get().loaded;
    static final Minecraft MC = Minecraft.m_91087_();

    static {
        // Registers the mod and the delayed-task handler, then posts common setup, so message 0
        // exists before any test runs.
        Example.load();
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    ResourceKey<Level> overworld;

    /**
     * Tests remove the minimap id, so it is put back here. Rejoining gives a new session and
     * player, and overworld is read back from the new client level.
     */
    @Before
    public void join() {
        LOADED.add("xaerominimap");
        Example.join(tmp.getRoot().toPath());
        overworld = MC.f_91073_.m_46472_();
    }

    /**
     * getWorld creates a missing container or world, so an untouched list reads as empty rather
     * than failing.
     */
    List<Waypoint> waypoints() {
        return Example.session.getWaypointsManager().getWorld(CONTAINER, "waypoints").getCurrentSet().getList();
    }

    /**
     * Each call uses a new random id; delayed selects the tick-driven path.
     */
    void add(boolean delayed) {
        if (delayed) WaypointUtil.tryAddWaypoint(UUID.randomUUID(), "Firelink", POS, overworld);
        else WaypointUtil.addWaypoint(UUID.randomUUID(), "Firelink", POS, overworld);
    }

    static void ticks(int n) {
        for (int i = 0; i < n; i++) MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    @Test
    public void setupRegistersPacketAlwaysAndWarnsOnlyWithoutEitherMinimap() {
        assertSame(AddWaypointPacket.class, NetworkHandler.INSTANCE.messages.get(0).type());
        PrintStream err = System.err;
        // There are three runs: no minimap, the standard one and the fair one. Only the empty id
        // may log the warning, and each setup post must register exactly one more message.
        for (String minimap : List.of("", "xaerominimap", "xaerominimapfair")) {
            LOADED.removeAll(List.of("xaerominimap", "xaerominimapfair"));
            LOADED.add(minimap);
            ByteArrayOutputStream log = new ByteArrayOutputStream();
            System.setErr(new PrintStream(log, true));
            int registered = NetworkHandler.INSTANCE.messages.size();
            FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
            System.setErr(err);
            // The mod id is the failure message; the warning is expected only when it is empty.
            assertEquals(minimap, minimap.isEmpty(), log.toString().contains("Neither of"));
            assertEquals(registered + 1, NetworkHandler.INSTANCE.messages.size());
        }
    }

    @Test
    public void connectionAnnouncingAnotherVersionGetsNothing() throws Exception {
        ServerPlayer player = Example.player;
        // This player has the same level and server object as the joined one, so the bonfire
        // reaches the same registry. Only the announced version "2" differs from the joined
        // player's "1", so the stub channel must drop the send.
        Example.light(new ServerPlayer("Old", player.m_9236_(), player.f_8924_, new Connection("2")), "Old", 1, 2, 3);
        assertTrue(waypoints().isEmpty());
    }

    @Test
    public void packetIsWrittenInWireOrderAndReadBack() {
        AddWaypointPacket sent = new AddWaypointPacket(UUID.randomUUID(), "Firelink", POS, overworld);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        AddWaypointPacket.encode(sent, buf);
        AddWaypointPacket read = AddWaypointPacket.decode(buf);
        assertEquals(List.of(sent.id, "Firelink", POS), List.of(read.id, read.name, read.pos));
        // assertSame holds only if decode rebuilds the key from the same registry and location
        // that join used, since the stub interns one key per pair.
        assertSame(overworld, read.dimension);
    }

    @Test
    public void lightingBonfireSendsItsWaypointToThePlayer() throws Exception {
        Example.light(Example.player, "Firelink", 10, 64, -20);
        assertEquals("Bonfire (Firelink)", waypoints().get(0).name());
    }

    @Test
    public void lightingWithoutSenderOrBonfireSendsNothing() throws Exception {
        // The first context has no sender. The second has a sender but no bonfire at 1, 2, 3 in
        // the fresh level, so handle returns early and the injector must send nothing.
        MixinStep.run(new LightBonfire("A", 1, 2, 3), "handle", new NetworkEvent.Context(null));
        MixinStep.run(new LightBonfire("A", 1, 2, 3), "handle", new NetworkEvent.Context(Example.player));
        assertTrue(waypoints().isEmpty());
    }

    @Test
    public void clientHandlerAddsAndSavesWaypoint() throws Exception {
        NetworkEvent.Context context = new NetworkEvent.Context(null);
        AddWaypointPacket packet = new AddWaypointPacket(UUID.randomUUID(), "Firelink", POS, overworld);
        // The handler is called directly with a sender-less context, as the stub channel does on
        // receipt.
        NetworkHandler.INSTANCE.messages.get(0).handler().accept(packet, () -> context);
        assertTrue(context.handled);
        Waypoint waypoint = waypoints().get(0);
        // POS's y of 64 becomes 66, the initials are "F", the type is 0 and the waypoint is not
        // temporary. The color is copied from the result, so it goes unchecked.
        assertEquals(new Waypoint(10, 66, -20, "Bonfire (Firelink)", "F", waypoint.color(), 0, false), waypoint);
        assertEquals(List.of(waypoint.toString()), Files.readAllLines(tmp.getRoot().toPath().resolve(CONTAINER + "/waypoints.txt")));
    }

    @Test
    public void clientSkipsWithoutMinimapOrPlayerAndKeepsWaypointWhenSaveFails() throws Exception {
        // The first add runs without the minimap id and the second without a client player.
        LOADED.remove("xaerominimap");
        add(false);
        LOADED.add("xaerominimap");
        MC.f_91074_ = null;
        add(false);
        // This checks the first session; the join below replaces the session and player and makes
        // a regular file the save root, so the save fails while the waypoint must stay in memory.
        assertTrue(waypoints().isEmpty());
        Example.join(tmp.newFile().toPath());
        add(false);
        assertEquals(1, waypoints().size());
    }

    @Test
    public void clientUsesAutoWorldIdAndMatchesContainerCase() {
        WaypointsManager manager = Example.session.getWaypointsManager();
        // Only this upper-cased container exists, so the add must find it case-insensitively and
        // use world "auto".
        List<Waypoint> auto = manager.getWorld(CONTAINER.toUpperCase(), "auto").getCurrentSet().getList();
        manager.autoWorldID = "auto";
        add(false);
        assertEquals(1, auto.size());
    }

    @Test
    public void delayedAddRunsOnTenthEndTick() {
        add(true);
        // A START tick does not count, so nine END ticks leave the waypoint pending until the
        // tenth.
        ticks(9);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        assertTrue(waypoints().isEmpty());
        ticks(1);
        assertEquals(1, waypoints().size());
    }

    @Test
    public void delayedAddSkippedAfterDimensionChangeOrUnloadOrWithoutMinimapOrLevel() {
        // Each of the four delayed adds must be dropped: by a dimension change before it fires, by
        // an unload, by a missing minimap id, and by a null level. The minimap and the level come
        // back before the last ten ticks, so the final two adds must be refused when requested.
        add(true);
        MC.f_91073_ = new Level(ResourceKey.m_135785_(null, ResourceLocation.fromNamespaceAndPath("minecraft", "the_nether")));
        ticks(10);
        MC.f_91073_ = new Level(overworld);
        add(true);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Unload());
        LOADED.remove("xaerominimap");
        add(true);
        LOADED.add("xaerominimap");
        MC.f_91073_ = null;
        add(true);
        MC.f_91073_ = new Level(overworld);
        ticks(10);
        assertTrue(waypoints().isEmpty());
    }
}
