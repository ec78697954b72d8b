// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** Data kept at a block position for blocks that need it (chests). */
public class BlockEntity {
    public BlockEntity(BlockPos pos, BlockState state) {
    }
}
