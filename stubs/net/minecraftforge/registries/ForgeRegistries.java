// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/** The registries; one per registry key, made on first use. */
public class ForgeRegistries {
    // Declared first: the constants below are made through it while the class initialises.
    private static final Map<ResourceLocation, ForgeRegistry<?>> BY_KEY = new LinkedHashMap<>();

    public static final IForgeRegistry<Block> BLOCKS = get(ResourceKey.m_135788_(new ResourceLocation("block")));
    public static final IForgeRegistry<Item> ITEMS = get(ResourceKey.m_135788_(new ResourceLocation("item")));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = get(ResourceKey.m_135788_(new ResourceLocation("entity_type")));
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = get(ResourceKey.m_135788_(new ResourceLocation("mob_effect")));
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = get(ResourceKey.m_135788_(new ResourceLocation("sound_event")));

    private ForgeRegistries() {
    }

    /** Stand-in only: the registry for any key, e.g. Registries.f_279569_ (creative tabs). */
    @SuppressWarnings("unchecked")
    public static synchronized <V> IForgeRegistry<V> get(ResourceKey<? extends Registry<V>> key) {
        return (IForgeRegistry<V>) BY_KEY.computeIfAbsent(key.m_135782_(),
                id -> new ForgeRegistry<>((ResourceKey<Registry<V>>) key));
    }

    /** Stand-in only: every registry made so far, in the order they were made. */
    public static synchronized List<IForgeRegistry<?>> all() {
        return new ArrayList<>(BY_KEY.values());
    }
}
