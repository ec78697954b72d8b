// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;

/** A pickaxe: a digger for the blocks of minecraft:mineable/pickaxe. */
public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, int damage, float speed, Item.Properties properties) {
        super((float) damage, speed, tier, BlockTags.create(new ResourceLocation("minecraft", "mineable/pickaxe")), properties);
    }
}
