// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.food;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.effect.MobEffectInstance;

/** What eating an item gives: hunger, saturation and effects with their chances. */
public class FoodProperties {
    /** One effect of a food; the supplier makes a fresh instance for every serving. */
    public record EffectEntry(Supplier<MobEffectInstance> effect, float chance) {
    }

    private final int nutrition;
    private final float saturationModifier;
    private final boolean fastFood;
    private final List<EffectEntry> effects;

    private FoodProperties(Builder b) {
        this.nutrition = b.nutrition;
        this.saturationModifier = b.saturationModifier;
        this.fastFood = b.fastFood;
        this.effects = List.copyOf(b.effects);
    }

    /** getNutrition */
    public int m_38744_() {
        return nutrition;
    }

    /** getSaturationModifier */
    public float m_38745_() {
        return saturationModifier;
    }

    /** isFastFood */
    public boolean m_38748_() {
        return fastFood;
    }

    /** Stand-in only: the effects in the order the builder was given them. */
    public List<EffectEntry> effects() {
        return effects;
    }

    public static class Builder {
        private int nutrition;
        private float saturationModifier;
        private boolean fastFood;
        private final List<EffectEntry> effects = new ArrayList<>();

        /** nutrition */
        public Builder m_38760_(int value) {
            this.nutrition = value;
            return this;
        }

        /** saturationMod */
        public Builder m_38758_(float value) {
            this.saturationModifier = value;
            return this;
        }

        /** Forge's effect taking a supplier, so the effect is resolved only when eaten. */
        public Builder effect(Supplier<MobEffectInstance> effect, float chance) {
            effects.add(new EffectEntry(effect, chance));
            return this;
        }

        /** build */
        public FoodProperties m_38767_() {
            return new FoodProperties(this);
        }
    }
}
