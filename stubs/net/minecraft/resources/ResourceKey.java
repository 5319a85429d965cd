// Stand-in for Minecraft's ResourceKey: one shared key per registry and location.
package net.minecraft.resources;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceKey<T> {
    private static final Map<List<Object>, ResourceKey<?>> KEYS = new HashMap<>();
    /**
     * Only the location is kept; Minecraft's ResourceKey also keeps its registry name.
     */
    private final ResourceLocation location;

    private ResourceKey(ResourceLocation location) {
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    public static <T> ResourceKey<T> m_135785_(ResourceKey<?> registry, ResourceLocation location) {
        return (ResourceKey<T>) KEYS.computeIfAbsent(Arrays.asList(registry, location), k -> new ResourceKey<>(location));
    }

    public ResourceLocation m_135782_() {
        return location;
    }
}
