// Stand-in for the host, written from the mod's calls; not the real class.
package com.github.alexthe666.iceandfire.misc;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

/** The dragon library's tags that the mod reads. */
public final class IafTagRegistry {
    // Extra prey of fire dragons; read from data/iceandfire/tags/entity_types/ when present.
    public static final TagKey<EntityType<?>> FIRE_DRAGON_TARGETS =
            TagKey.m_203882_(Registries.f_256939_, new ResourceLocation("iceandfire", "fire_dragon_targets"));

    private IafTagRegistry() {
    }
}
