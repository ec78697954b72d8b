/*
 * Declares a SwordItem subtype that passes its tier, damage and speed modifiers and properties
 * through unchanged and adds no behaviour of its own.
 */
package com.drarelio.nightfall.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;

/**
 * Lunarium Dagger item.
 */
public class LunariumDaggerItem extends SwordItem {

    public LunariumDaggerItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Item.Properties properties) {
        super(tier, attackDamageModifier, attackSpeedModifier, properties);
    }
}
