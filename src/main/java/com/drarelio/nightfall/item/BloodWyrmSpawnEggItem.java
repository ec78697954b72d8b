/*
 * Turns a spawn egg used on a block into a full-grown boss VampireDragonEntity with 1024 health.
 * On the server the entity comes from the registry; it is positioned, flagged as a boss, aged, run
 * through m_6518_, given its health and then added to the level. If the registry gives no entity,
 * the parent spawn egg logic runs instead.
 */
package com.drarelio.nightfall.item;

import com.drarelio.nightfall.entity.dragon.VampireDragonEntity;
import com.drarelio.nightfall.registry.NightfallEntities;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * Blood Wyrm Spawn Egg item.
 */
public class BloodWyrmSpawnEggItem extends ForgeSpawnEggItem {

    public BloodWyrmSpawnEggItem(Supplier<? extends EntityType<? extends VampireDragonEntity>> type, int primaryColor, int secondaryColor, Item.Properties builder) {
        super(type, primaryColor, secondaryColor, builder);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        // Off the server it returns SUCCESS and spawns nothing.
        if (!(level instanceof ServerLevel serverLevel)) {
            return InteractionResult.SUCCESS;
        } else {
            ItemStack itemstack = context.m_43722_();
            BlockPos blockpos = context.m_8083_();
            Direction direction = context.m_43719_();
            BlockState blockstate = level.m_8055_(blockpos);
            
            // If the shape m_60812_ gives for the clicked block passes m_83281_, the wyrm spawns
            // in that block itself; otherwise it spawns in the neighbour on the clicked face.
            BlockPos spawnPos = blockstate.m_60812_(level, blockpos).m_83281_() ? blockpos : blockpos.m_121945_(direction);

            VampireDragonEntity wyrm = NightfallEntities.VAMPIRE_DRAGON.get().m_20615_(serverLevel);
            if (wyrm != null) {
                // Takes the player's yaw from m_146908_, or 0 when there is no player.
                wyrm.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, context.m_43723_() != null ? context.m_43723_().m_146908_() : 0, 0);

                // A wyrm from this egg spawns as a full-grown boss
                wyrm.setBloodWyrmBoss(true);
                wyrm.setAgeInDays(150);
                
                wyrm.m_6518_(serverLevel, serverLevel.m_6436_(spawnPos), MobSpawnType.SPAWN_EGG, null, null);
                
                // Health is set after m_6518_, so whatever that call set for f_22276_ is replaced.
                // The attribute's base goes to 1024 only when the entity has the attribute, and
                // the current value is set to 1024 either way.
                if (wyrm.m_21051_(Attributes.f_22276_) != null) {
                    wyrm.m_21051_(Attributes.f_22276_).m_22100_(1024.0);
                }
                wyrm.m_21153_(1024.0f);

                serverLevel.m_7967_(wyrm);
                if (context.m_43723_() == null || !context.m_43723_().m_7500_()) {
                    itemstack.m_41774_(1);
                }
                // CONSUME comes only after a spawn that went through; a null entity falls through
                // to the parent method below.
                return InteractionResult.CONSUME;
            }
            return super.m_6225_(context);
        }
    }
}
