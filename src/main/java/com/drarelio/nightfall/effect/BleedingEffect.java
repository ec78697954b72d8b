/*
 * Applies damage over time from a configurable interval and per-level amount. m_6584_ picks the
 * durations that fire, and m_6742_ then hurts non-vampire targets on the server only, while
 * vampire-family targets just lose the effect.
 */
package com.drarelio.nightfall.effect;

import com.drarelio.nightfall.config.NightfallConfig;
import com.drarelio.nightfall.registry.NightfallDamageTypes;
import com.drarelio.nightfall.util.VampireHelper;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class BleedingEffect extends MobEffect {

    public BleedingEffect() {
        super(MobEffectCategory.HARMFUL, 0x780000);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        int interval = NightfallConfig.COMMON.bleedingIntervalTicks.get();
        // The interval > 0 test keeps the modulo from dividing by zero; with 20, durations 200,
        // 180 and 160 fire.
        return interval > 0 && duration % interval == 0;
    }

    @Override
    public void m_6742_(LivingEntity target, int amplifier) {
        if (target == null) return;

        if (VampireHelper.isVampireFamily(target)) {
            target.m_21195_(this);
            return;
        }

        if (!target.m_9236_().m_5776_()) {
            // Amplifier 0 deals the configured amount once; amplifier 2 deals it three times.
            float damage = (float) (NightfallConfig.COMMON.bleedingDamagePerTick.get() * (amplifier + 1));
            target.m_6469_(NightfallDamageTypes.bleeding(target.m_9236_()), damage);
        }
    }
}
