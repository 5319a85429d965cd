// Stand-in for the Bonfires mod's BonfireHandler: each server's registry of lit bonfires.
package wehavecookies56.bonfires.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import wehavecookies56.bonfires.bonfire.Bonfire;

public class BonfireHandler {
    private static final Map<Object, IBonfireHandler> HANDLERS = new HashMap<>();

    public static IBonfireHandler getServerHandler(Object server) {
        return HANDLERS.computeIfAbsent(server, s -> new IBonfireHandler());
    }

    public static class IBonfireHandler {
        public final Map<UUID, Bonfire> bonfires = new HashMap<>();

        public IBonfireHandler getRegistry() {
            // The handler is its own registry here; Bonfires keeps a separate registry object.
            return this;
        }

        public Bonfire getBonfire(UUID id) {
            return bonfires.get(id);
        }
    }
}
