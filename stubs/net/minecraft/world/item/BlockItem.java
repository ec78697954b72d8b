// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/** The item form of a block; building one tells the block which item it drops as. */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        f_41373_.put(block, this);
    }

    /** getBlock */
    public Block m_40614_() {
        return block;
    }
}
