// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

/** A block kind with its one state. */
public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        this.defaultState = new BlockState(this);
    }

    /** defaultBlockState */
    public final BlockState m_49966_() {
        return defaultState;
    }

    /** asItem: the block item made for this block, or air */
    @Override
    public Item m_5456_() {
        return Item.f_41373_.getOrDefault(this, Items.f_41852_);
    }

    /** newBlockEntity (EntityBlock): blocks that keep a block entity make it here */
    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return null;
    }

    /** getDescriptionId */
    public String m_7705_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return id == null ? "block.unregistered" : "block." + id.m_135827_() + "." + id.m_135815_();
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }
}
