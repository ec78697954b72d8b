// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    /** Null when nothing is registered under the id. */
    V getValue(ResourceLocation id);

    /** Null when the value is not registered here. */
    ResourceLocation getKey(V value);

    boolean containsKey(ResourceLocation id);

    /** In registration order. */
    Collection<V> getValues();

    Set<ResourceLocation> getKeys();

    void register(ResourceLocation id, V value);

    /** "ns:path", or a plain path meaning minecraft:path. */
    void register(String id, V value);
}
