// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/** Read access to blocks, block entities and fluids. */
public interface BlockGetter extends LevelHeightAccessor {
    /** getBlockState: air where nothing was placed */
    BlockState m_8055_(BlockPos pos);

    /** getBlockEntity */
    @Nullable
    BlockEntity m_7702_(BlockPos pos);

    /** getFluidState */
    FluidState m_6425_(BlockPos pos);
}
