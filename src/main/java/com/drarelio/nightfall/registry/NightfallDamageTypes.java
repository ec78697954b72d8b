package com.drarelio.nightfall.registry;

/**
 * Custom damage types for the Nightfall mod.
 */
public class NightfallDamageTypes {

    /**
     * Bleeding damage type.
     */
    public static final net.minecraft.resources.ResourceKey<net.minecraft.world.damagesource.DamageType> BLEEDING =
            net.minecraft.resources.ResourceKey.m_135785_(
                    net.minecraft.core.registries.Registries.f_268580_,
                    new net.minecraft.resources.ResourceLocation("nightfall", "bleeding"));

    /**
     * Builds a new DamageSource on every call from the level passed in. Nothing is cached, so each
     * level resolves BLEEDING through its own registries.
     */
    public static net.minecraft.world.damagesource.DamageSource bleeding(net.minecraft.world.level.Level level) {
        return new net.minecraft.world.damagesource.DamageSource(
                level.m_9598_().m_175515_(net.minecraft.core.registries.Registries.f_268580_)
                        .m_246971_(BLEEDING));
    }
}
