// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

/** Block-break style particles showing one block state. */
public class BlockParticleOption implements ParticleOptions {
    private final ParticleType<BlockParticleOption> type;
    private final BlockState state;

    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
        this.type = type;
        this.state = state;
    }

    /** getState */
    public BlockState m_123642_() {
        return state;
    }

    @Override
    public ParticleType<BlockParticleOption> m_6012_() {
        return type;
    }
}
