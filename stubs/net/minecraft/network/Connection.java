// Stand-in for Minecraft's Connection: a server's link to one client and the channel version it announced.
package net.minecraft.network;

public class Connection {
    public final String version;

    public Connection(String version) {
        this.version = version;
    }
}
