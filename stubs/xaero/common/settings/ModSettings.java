// Stand-in for Xaero's Minimap settings: the waypoint colours, and saving a world's waypoints as
// text lines to <folder>/<container>/<world>.txt.
package xaero.common.settings;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import xaero.common.minimap.waypoints.WaypointWorld;

public class ModSettings {
    public static final String[] ENCHANT_COLORS = "0123456789abcdef".split("");
    private final Path folder;

    public ModSettings(Path folder) {
        this.folder = folder;
    }

    public void saveWaypoints(WaypointWorld world) throws IOException {
        Path file = folder.resolve(world.container()).resolve(world.id() + ".txt");
        Files.createDirectories(file.getParent());
        Files.write(file, world.getCurrentSet().getList().stream().map(Object::toString).toList());
    }
}
