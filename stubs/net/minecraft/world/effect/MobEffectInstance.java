// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

/** One running effect on an entity: which effect, how many ticks are left and its level. */
public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;

    public MobEffectInstance(MobEffect effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** The three flags only shape how the effect is shown, which the stand-in never does. */
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /** getEffect */
    public MobEffect m_19544_() {
        return effect;
    }

    /** getDuration */
    public int m_19557_() {
        return duration;
    }

    /** getAmplifier */
    public int m_19564_() {
        return amplifier;
    }

    /**
     * update: a stronger level takes over with its duration; the same level only lengthens.
     * Returns whether anything changed.
     */
    public boolean m_19558_(MobEffectInstance other) {
        boolean changed = false;
        if (other.amplifier > this.amplifier) {
            this.amplifier = other.amplifier;
            this.duration = other.duration;
            changed = true;
        } else if (other.amplifier == this.amplifier && other.duration > this.duration) {
            this.duration = other.duration;
            changed = true;
        }
        return changed;
    }

    /**
     * Stand-in for the host's effect tick: when the effect says this tick applies, it acts on the
     * entity; then one tick is counted off. Returns whether time is left.
     */
    public boolean tickHost(LivingEntity entity) {
        if (duration > 0) {
            if (effect.m_6584_(duration, amplifier)) {
                effect.m_6742_(entity, amplifier);
            }
            duration--;
        }
        return duration > 0;
    }

    @Override
    public String toString() {
        return "MobEffectInstance{" + effect + " x " + (amplifier + 1) + ", " + duration + "}";
    }
}
