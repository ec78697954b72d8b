/*
 * Places a BloodWyrmEggEntity, owned by the placing player, in the block beside the clicked face,
 * and uses up one egg item unless the player passes m_7500_.
 */
package com.drarelio.nightfall.item;

import com.drarelio.nightfall.entity.dragon.BloodWyrmEggEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Blood Wyrm Egg item.
 */
public class BloodWyrmEggItem extends Item {

    public BloodWyrmEggItem(Item.Properties properties) {
        super(properties
                .m_41487_(1)
                .m_41497_(Rarity.EPIC)
                .m_41486_());
    }

    /**
     * The egg is built, centred on the block's x and z, and given its owner on both sides. Only
     * the path where m_5776_() is false adds it to the level, plays the sound and shrinks the
     * stack.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        Player player = context.m_43723_();
        ItemStack stack = context.m_43722_();

        BloodWyrmEggEntity egg = new BloodWyrmEggEntity(level);
        egg.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, 0, 0);
        
        // With no player the egg gets no owner and onPlayerPlace is not called, but it is still
        // spawned.
        if (player != null) {
            egg.setOwnerId(player.m_20148_());
            egg.onPlayerPlace(player);
        }

        if (!level.m_5776_()) {
            level.m_7967_(egg);
            level.m_5594_(null, pos, SoundEvents.f_12447_, SoundSource.BLOCKS, 1.0f, 0.8f);
            if (player == null || !player.m_7500_()) {
                stack.m_41774_(1);
            }
        }

        // The result is built from m_5776_(), so the two sides report different results.
        return InteractionResult.m_19078_(level.m_5776_());
    }
}
