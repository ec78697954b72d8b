// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A block as placed. The stand-in's blocks have no state properties, so each block has one state. */
public final class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    /** getBlock */
    public Block m_60734_() {
        return block;
    }

    /** is(Block) */
    public boolean m_60713_(Block other) {
        return block == other;
    }

    /** isAir */
    public boolean m_60795_() {
        return block.properties().isAir;
    }

    /** getDestroySpeed: the hardness; negative means unbreakable */
    public float m_60800_(BlockGetter level, BlockPos pos) {
        return block.properties().destroyTime;
    }

    /** getSoundType */
    public SoundType m_60827_() {
        return block.properties().soundType;
    }

    /** getFluidState */
    public FluidState m_60819_() {
        return block.properties().fluidState;
    }

    /** Stand-in: whether entities collide with the block (as a full cube). */
    public boolean hasCollision() {
        return block.properties().hasCollision && !m_60795_();
    }

    /** getCollisionShape: a full cube or nothing */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return hasCollision() ? Shapes.m_83144_() : Shapes.m_83040_();
    }

    @Override
    public String toString() {
        return "BlockState{" + block + "}";
    }
}
