// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;

/** A shovel: a digger for the blocks of minecraft:mineable/shovel. */
public class ShovelItem extends DiggerItem {
    public ShovelItem(Tier tier, float damage, float speed, Item.Properties properties) {
        super((float) damage, speed, tier, BlockTags.create(new ResourceLocation("minecraft", "mineable/shovel")), properties);
    }
}
