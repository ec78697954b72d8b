// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;

/** An axe: a digger for the blocks of minecraft:mineable/axe. */
public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, float damage, float speed, Item.Properties properties) {
        super((float) damage, speed, tier, BlockTags.create(new ResourceLocation("minecraft", "mineable/axe")), properties);
    }
}
