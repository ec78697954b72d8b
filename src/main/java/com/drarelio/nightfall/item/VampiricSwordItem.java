package com.drarelio.nightfall.item;

import com.drarelio.nightfall.registry.NightfallEffects;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * Vampiric tool item: on hit, inflicts the Nightfall Bleeding status effect on
 * the target, and heals the attacker by its attack damage attribute
 * while it is below max health.
 */
public class VampiricSwordItem extends SwordItem {
    public VampiricSwordItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Item.Properties properties) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
    }

    /**
     * Same body as VampiricShovelItem.m_7579_; the two only differ in base class.
     */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Bleeding lasts 100 ticks at amplifier 0 and is applied on every hit, even when no heal
        // follows.
        target.m_7292_(new MobEffectInstance(NightfallEffects.BLEEDING.get(), 100, 0));
        float damage = (float) attacker.m_21133_(Attributes.f_22281_);
        // The heal amount is the attribute value itself: a value of 7.0 heals 7.0. Zero or
        // negative values never reach m_5634_.
        if (damage > 0 && attacker.m_21223_() < attacker.m_21233_()) {
            attacker.m_5634_(damage);
        }
        return super.m_7579_(stack, target, attacker);
    }
}
