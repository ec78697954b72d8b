// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

/**
 * Entries of one mod for one registry: each is built from its supplier when the registry's
 * RegisterEvent fires, then its RegistryObject is bound.
 */
public class DeferredRegister<T> {
    private record Entry<T>(RegistryObject<T> handle, Supplier<? extends T> factory) {
    }

    private final ResourceKey<Registry<T>> registryKey;
    private final String modid;
    private final List<Entry<? extends T>> entries = new ArrayList<>();
    private boolean attached;
    private boolean filled;

    private DeferredRegister(ResourceKey<Registry<T>> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryKey(), modid);
    }

    @SuppressWarnings("unchecked")
    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        // Made now so the start knows the registry and fires its event.
        ForgeRegistries.get(key);
        return new DeferredRegister<>((ResourceKey<Registry<B>>) key, modid);
    }

    /**
     * A null factory is stored as given and fails only when the registry event calls it, unlike
     * Forge's DeferredRegister, which rejects a null name or supplier at once.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> factory) {
        if (filled) {
            throw new IllegalStateException("Cannot add " + name + " after the registry event has run");
        }
        ResourceLocation id = new ResourceLocation(modid, name);
        for (Entry<? extends T> entry : entries) {
            if (entry.handle().getId().equals(id)) {
                throw new IllegalArgumentException("Duplicate registration " + id);
            }
        }
        RegistryObject<I> handle = new RegistryObject<>(id, registryKey);
        entries.add(new Entry<>(handle, factory));
        return handle;
    }

    public void register(IEventBus bus) {
        if (attached) {
            throw new IllegalStateException("This register is already attached to a bus");
        }
        attached = true;
        bus.addListener(this::onRegister);
    }

    private void onRegister(RegisterEvent event) {
        event.register(registryKey, helper -> {
            filled = true;
            for (Entry<? extends T> entry : entries) {
                add(helper, entry);
            }
        });
    }

    private <I extends T> void add(RegisterEvent.RegisterHelper<T> helper, Entry<I> entry) {
        I value = entry.factory().get();
        helper.register(entry.handle().getId(), value);
        entry.handle().bind(value);
    }
}
