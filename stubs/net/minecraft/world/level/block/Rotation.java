// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

/** A quarter-turn rotation about the vertical axis. */
public enum Rotation {
    NONE, CLOCKWISE_90, CLOCKWISE_180, COUNTERCLOCKWISE_90;

    /** getRandom */
    public static Rotation m_221990_(RandomSource random) {
        Rotation[] all = values();
        return all[random.m_188503_(all.length)];
    }

    /** Stand-in: turns an offset about the origin (x east, z south; clockwise seen from above). */
    public BlockPos rotate(BlockPos offset) {
        int x = offset.m_123341_();
        int y = offset.m_123342_();
        int z = offset.m_123343_();
        return switch (this) {
            case NONE -> offset;
            case CLOCKWISE_90 -> new BlockPos(-z, y, x);
            case CLOCKWISE_180 -> new BlockPos(-x, y, -z);
            case COUNTERCLOCKWISE_90 -> new BlockPos(z, y, -x);
        };
    }
}
