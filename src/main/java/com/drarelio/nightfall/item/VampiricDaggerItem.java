/*
 * Sword subtype whose hits make the target bleed and heal a wounded wielder before SwordItem
 * handles the rest.
 */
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
 * Vampiric Dagger item.
 */
public class VampiricDaggerItem extends SwordItem {

    public VampiricDaggerItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Item.Properties properties) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
    }

    /**
     * Each hit gives BLEEDING for 100 ticks at amplifier 0. The wielder then regains the full
     * f_22281_ value, such as 4.0 for a value of 4.0, but only when it is positive and m_21223_()
     * is under m_21233_(). The result comes from super.
     */
    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        target.m_7292_(new MobEffectInstance(NightfallEffects.BLEEDING.get(), 100, 0));

        float damage = (float) attacker.m_21133_(Attributes.f_22281_);
        if (damage > 0.0f && attacker.m_21223_() < attacker.m_21233_()) {
            attacker.m_5634_(damage);
        }

        return super.m_7579_(stack, target, attacker);
    }
}
