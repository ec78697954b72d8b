// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.chunk;

import java.util.function.IntBinaryOperator;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

/**
 * Terrain generation, reduced to what structures ask of it: the vertical range and the surface
 * height of a column, given by a function of x and z.
 */
public class ChunkGenerator {
    private final int minY;
    private final int genDepth;
    private final IntBinaryOperator surface;

    /** Stand-in constructor: heights from minY over genDepth rows, surface(x, z) per column. */
    public ChunkGenerator(int minY, int genDepth, IntBinaryOperator surface) {
        this.minY = minY;
        this.genDepth = genDepth;
        this.surface = surface;
    }

    /** getBaseHeight */
    public int m_214096_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        return surface.applyAsInt(x, z);
    }

    /** getMinY */
    public int m_142062_() {
        return minY;
    }

    /** getGenDepth */
    public int m_6331_() {
        return genDepth;
    }
}
