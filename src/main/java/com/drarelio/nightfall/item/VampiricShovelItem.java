/*
 * Shovel whose m_7579_ override puts a Bleeding effect on the target and heals the attacker by its
 * Attributes.f_22281_ value, then returns ShovelItem's own result, matching the logic of
 * VampiricSwordItem.
 */
package com.drarelio.nightfall.item;

import com.drarelio.nightfall.registry.NightfallEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.Tier;

/**
 * Shovel variant with the same on-hit effects as {@link VampiricSwordItem}.
 */
public class VampiricShovelItem extends ShovelItem {
    public VampiricShovelItem(Tier tier, float attackDamageModifier, float attackSpeedModifier, Item.Properties properties) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // The effect lasts 100 ticks, which is five seconds at the standard 20 ticks per second,
        // and uses amplifier 0, the effect's first level.
        target.m_7292_(new MobEffectInstance(NightfallEffects.BLEEDING.get(), 100, 0));
        float damage = (float) attacker.m_21133_(Attributes.f_22281_);
        // Healing is skipped when the attribute value is zero or negative, or when m_21223_ is not
        // below m_21233_.
        if (damage > 0 && attacker.m_21223_() < attacker.m_21233_()) {
            attacker.m_5634_(damage);
        }
        // ShovelItem's own hit handling runs after the effect and heal, and its result is returned
        // unchanged.
        return super.m_7579_(stack, target, attacker);
    }
}
