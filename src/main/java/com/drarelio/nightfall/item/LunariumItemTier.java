package com.drarelio.nightfall.item;

import com.drarelio.nightfall.registry.NightfallItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeTier;

/**
 * Tool tier of the lunarium tools: a little below diamond in level, repaired with lunarium ingots.
 */
public class LunariumItemTier {
    // The ingot is looked up only when a repair asks for it, after items are registered.
    public static final Tier LUNARIUM = new ForgeTier(3, 1200, 8.0F, 2.5F, 16,
            BlockTags.create(new ResourceLocation("minecraft", "needs_diamond_tool")),
            () -> Ingredient.m_43929_(NightfallItems.LUNARIUM_INGOT.get()));
}
