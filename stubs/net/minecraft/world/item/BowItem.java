// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;

/**
 * The bow: held use draws it, release shoots the ammo the player's getProjectile finds, as the
 * arrow its ArrowItem makes, faster the longer it was drawn.
 */
public class BowItem extends Item {
    /** Ticks of drawing that give a full-power shot. */
    private static final float FULL_DRAW_TICKS = 20.0F;

    public BowItem(Item.Properties properties) {
        super(properties);
    }

    /** use: drawing starts only with ammo to shoot */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (player.m_6298_(stack).m_41619_()) {
            return InteractionResultHolder.m_19100_(stack);
        }
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    /** releaseUsing: shoots one arrow, using up one ammo unless the player is creative */
    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) {
            return;
        }
        ItemStack ammo = player.m_6298_(stack);
        float power = power(m_8105_(stack) - timeLeft);
        if (ammo.m_41619_() || power < 0.1F) {
            return;
        }
        if (!level.m_5776_()) {
            AbstractArrow arrow = ((ArrowItem) ammo.m_41720_()).m_6394_(level, ammo, player);
            arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 3.0F, 1.0F);
            level.m_7967_(arrow);
        }
        if (!player.m_7500_()) {
            ammo.m_41774_(1);
        }
    }

    /** Draw power from 0 to 1: rises quickly, full after a second. */
    private static float power(int ticksDrawn) {
        float drawn = Math.min(1.0F, ticksDrawn / FULL_DRAW_TICKS);
        return drawn * (drawn + 2.0F) / 3.0F;
    }

    /** getUseDuration: a bow can be held drawn for an hour */
    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }
}
