// Stand-in for Minecraft's Level: its dimension and its block entities.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;

public class Level {
    /**
     * Block entities sit in one map here rather than in Minecraft's chunks.
     */
    public final Map<BlockPos, Object> blockEntities = new HashMap<>();
    private final ResourceKey<Level> dimension;

    public Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public Object m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }
}
