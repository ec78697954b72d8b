package com.drarelio.nightfall.effect;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.joml.Vector3f;

/**
 * Jelly freeze - removes all movement speed, keeps the target frozen and
 * stops horizontal and upward motion while emitting pink particles.
 */
public class JellyFreezeEffect extends MobEffect {

    /**
     * The colour components match PINK_COLOR: 0xFF gives 1.0, 0x69 (105/255) gives about
     * 0.41, and 0xB4 (180/255) gives about 0.71. The 1.2 is the dust size.
     */
    private static final DustParticleOptions PINK_DUST = new DustParticleOptions(new Vector3f(1.0f, 0.41f, 0.71f), 1.2f);

    /** Pink / hot-pink body color (classic jellyfish). */
    private static final int PINK_COLOR = 0xFF69B4;

    public JellyFreezeEffect() {
        super(MobEffectCategory.HARMFUL, PINK_COLOR);
        
        // MULTIPLY_TOTAL scales by (1 + amount), so -1.0 gives a factor of 0 and a speed of 0.1
        // becomes 0. The fixed UUID keeps the modifier's identity the same every time it is
        // applied.
        this.m_19472_(Attributes.f_22279_, "a9d7249b-75f8-45b6-98dc-a9dc63124401", -1.0D, AttributeModifier.Operation.MULTIPLY_TOTAL);
    }

    /** Apply the effect every tick. */
    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }

    /**
     * Applied every tick while the effect is active:
     * - Keeps the frozen ticks at least at 140
     * - Spawns a pink particle around the entity
     * - Cancels horizontal and upward velocity
     */
    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        if (entity == null) {
            return;
        }

        // Keep the target frozen for at least 140 ticks.
        entity.m_146917_(Math.max(entity.m_146888_(), 140));

        // Jelly particles around the frozen entity
        if (entity.m_9236_() instanceof ServerLevel serverLevel) {
            // Offsets span the width plus 0.6, centred on the entity, and run from the feet to 0.3
            // above its height. A width of 0.6 gives -0.6 to +0.6.
            double rx = (entity.m_217043_().m_188500_() - 0.5) * (entity.m_20205_() + 0.6);
            double ry = entity.m_217043_().m_188500_() * (entity.m_20206_() + 0.3);
            double rz = (entity.m_217043_().m_188500_() - 0.5) * (entity.m_20205_() + 0.6);
            serverLevel.m_8767_(PINK_DUST,
                entity.m_20185_() + rx, entity.m_20186_() + ry, entity.m_20189_() + rz,
                1, 0, 0.02, 0, 0.0);
        }

        // Stop horizontal movement and any upward motion; falling continues.
        entity.m_20334_(0.0, Math.min(entity.m_20184_().f_82480_, 0.0), 0.0);
    }
}
