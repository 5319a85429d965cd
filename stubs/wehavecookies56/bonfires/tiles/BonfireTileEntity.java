// Stand-in for the Bonfires mod's BonfireTileEntity: its id is null until it is lit.
package wehavecookies56.bonfires.tiles;

import java.util.UUID;

public class BonfireTileEntity {
    public UUID id;

    public UUID getID() {
        return id;
    }
}
