/*
 * Declares the key for a "bleeding" damage type in the nightfall namespace, and builds a
 * DamageSource from that key by looking it up through a Level's registries.
 */
package com.drarelio.nightfall.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;

/**
 * Custom damage types for the Nightfall mod.
 */
public class NightfallDamageTypes {

    /**
     * Bleeding damage type.
     */
    public static final ResourceKey<DamageType> BLEEDING =
            ResourceKey.m_135785_(
                    Registries.f_268580_,
                    new ResourceLocation("nightfall", "bleeding"));

    /**
     * Builds a new DamageSource on every call. The level must be non-null, because it is
     * dereferenced immediately.
     */
    public static DamageSource bleeding(Level level) {
        return new DamageSource(
                level.m_9598_().m_175515_(Registries.f_268580_)
                        .m_246971_(BLEEDING));
    }
}
