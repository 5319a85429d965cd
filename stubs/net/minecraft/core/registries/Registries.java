// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registries {
    /**
     * The parent registry is null here; Minecraft puts registry keys under the root registry.
     */
    public static final ResourceKey<Object> f_256858_ =
            ResourceKey.m_135785_(null, ResourceLocation.fromNamespaceAndPath("minecraft", "dimension"));
}
