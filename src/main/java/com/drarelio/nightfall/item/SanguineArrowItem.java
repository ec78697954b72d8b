/*
 * An arrow item of EPIC rarity whose fired projectile is a SanguineArrowEntity instead of a plain
 * arrow.
 */
package com.drarelio.nightfall.item;

import com.drarelio.nightfall.entity.projectile.SanguineArrowEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;

/**
 * Sanguine Arrow item.
 */
public class SanguineArrowItem extends ArrowItem {
    public SanguineArrowItem(Item.Properties properties) {
        super(properties.m_41497_(Rarity.EPIC));
    }

    /**
     * Builds the projectile from the level and shooter only; the stack is not read, so nothing on
     * it reaches the arrow.
     */
    @Override
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        return new SanguineArrowEntity(level, shooter);
    }
}
