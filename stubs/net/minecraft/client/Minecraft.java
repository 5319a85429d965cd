// Stand-in for Minecraft's client: its level and its player, whose f_108617_ is the client connection.
package net.minecraft.client;

import net.minecraft.world.level.Level;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Level f_91073_;
    public Player f_91074_;

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public static class Player {
        public Object f_108617_;
    }
}
