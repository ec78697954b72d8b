// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A food served in a bowl: the empty bowl is left over after eating. */
public class BowlFoodItem extends Item {
    public BowlFoodItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        ItemStack rest = super.m_5922_(stack, level, entity);
        if (entity instanceof Player player && player.m_7500_()) {
            return rest;
        }
        if (rest.m_41619_()) {
            // The last serving: the bowl takes its place in the hand.
            return new ItemStack(Items.f_42399_);
        }
        if (entity instanceof Player player) {
            ItemStack bowl = new ItemStack(Items.f_42399_);
            if (!player.m_150109_().m_36054_(bowl)) {
                player.m_36176_(bowl, false);
            }
        }
        return rest;
    }
}
