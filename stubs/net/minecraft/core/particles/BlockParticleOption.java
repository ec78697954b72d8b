// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

/** Block-break style particles showing one block state. */
public class BlockParticleOption implements ParticleOptions {
    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
    }
}
