package com.drarelio.nightfall.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.common.ForgeTier;

/**
 * Tool tier of the vampiric tools, at netherite level. Nothing names a repair material for it.
 */
public class VampiricItemTier {
    public static final Tier VAMPIRIC = new ForgeTier(4, 2000, 9.0F, 4.0F, 15,
            BlockTags.create(new ResourceLocation("forge", "needs_netherite_tool")),
            () -> Ingredient.f_43901_);
}
