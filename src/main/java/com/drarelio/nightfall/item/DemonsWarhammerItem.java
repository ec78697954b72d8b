/*
 * Defines a main-hand weapon whose attribute modifiers are built once in the constructor and
 * shared by every stack, plus a red tooltip line. In any other slot it gives whatever the parent
 * returns.
 */
package com.drarelio.nightfall.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Demon's Warhammer item.
 *
 * <p>A heavy warhammer with high attack damage and slow attack speed.
 */
public class DemonsWarhammerItem extends Item {
    /**
     * Immutable map built once, holding +15 on f_22281_ and -3 on f_22283_.
     */
    private final Multimap<Attribute, AttributeModifier> defaultModifiers;
    
    public DemonsWarhammerItem(Item.Properties properties) {
        super(properties
                .m_41503_(1561)
                .m_41497_(Rarity.RARE));
        
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        // The ids f_41374_ and f_41375_ come from Item. With ADDITION each amount is added to the
        // holder's base value, so a base of 1.0 on f_22281_ becomes 16.0.
        builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Weapon modifier", 15.0D, AttributeModifier.Operation.ADDITION));
        builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Weapon modifier", -3.0D, AttributeModifier.Operation.ADDITION));
        this.defaultModifiers = builder.build();
    }
    
    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // Only MAINHAND gets the shared map.
        return slot == EquipmentSlot.MAINHAND ? this.defaultModifiers : super.m_7167_(slot);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The red line is added before the lines super adds, so it sits above them in the tooltip.
        tooltip.add(Component.m_237115_("tooltip.nightfall.demons_warhammer").m_130940_(ChatFormatting.RED));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
