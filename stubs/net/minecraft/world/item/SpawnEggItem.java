// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/** A spawn egg: used on a block it spawns its entity type there. */
public class SpawnEggItem extends Item {
    @Nullable
    private final EntityType<?> defaultType;

    // The two colors only tint the egg's icon, which the stand-in does not draw.
    public SpawnEggItem(@Nullable EntityType<? extends Mob> type, int backgroundColor, int highlightColor,
                        Item.Properties properties) {
        super(properties);
        this.defaultType = type;
    }

    /** getType */
    public EntityType<?> m_43228_(@Nullable CompoundTag tag) {
        return defaultType;
    }

    /** useOn: spawns inside the clicked block when it has no collision, else on the clicked face */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (!(level instanceof ServerLevel serverLevel)) {
            return InteractionResult.SUCCESS;
        }
        ItemStack stack = context.m_43722_();
        BlockPos clicked = context.m_8083_();
        BlockPos pos = level.m_8055_(clicked).m_60812_(level, clicked).m_83281_()
                ? clicked : clicked.m_121945_(context.m_43719_());
        Entity entity = m_43228_(stack.m_41783_()).m_20615_(serverLevel);
        if (entity != null) {
            Player player = context.m_43723_();
            entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5,
                    player != null ? player.m_146908_() : 0.0F, 0.0F);
            if (entity instanceof Mob mob) {
                mob.m_6518_(serverLevel, serverLevel.m_6436_(pos), MobSpawnType.SPAWN_EGG, null, null);
            }
            serverLevel.m_7967_(entity);
            if (player == null || !player.m_7500_()) {
                stack.m_41774_(1);
            }
        }
        return InteractionResult.CONSUME;
    }
}
