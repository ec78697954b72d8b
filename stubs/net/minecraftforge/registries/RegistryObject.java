// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** A handle on an entry that exists once its registry event has run. */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation id;
    private final ResourceKey<Registry<Object>> registryKey;
    private T value;

    @SuppressWarnings("unchecked")
    RegistryObject(ResourceLocation id, ResourceKey<? extends Registry<?>> registryKey) {
        this.id = id;
        this.registryKey = (ResourceKey<Registry<Object>>) registryKey;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        if (value == null) {
            // Not bound yet: the id may still be in the registry, e.g. registered by hand.
            value = (T) ForgeRegistries.get(registryKey).getValue(id);
        }
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + id);
        }
        return value;
    }

    public ResourceLocation getId() {
        return id;
    }

    void bind(T registered) {
        this.value = registered;
    }

    @Override
    public String toString() {
        return "RegistryObject[" + id + "]";
    }
}
