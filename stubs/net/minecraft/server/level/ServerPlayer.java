// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.network.Connection;
import net.minecraft.world.level.Level;

public class ServerPlayer {
    public final Object f_8924_;
    public final Listener f_8906_ = new Listener();
    private final String name;
    /**
     * The level is fixed at construction, while Minecraft moves players between levels.
     */
    private final Level level;

    public ServerPlayer(String name, Level level, Object server, Connection connection) {
        this.name = name;
        this.level = level;
        this.f_8924_ = server;
        this.f_8906_.f_9742_ = connection;
    }

    public Level m_9236_() {
        return level;
    }

    public Name m_7755_() {
        return new Name(name);
    }

    public record Name(String getString) {
    }

    public static class Listener {
        public Connection f_9742_;
    }
}
