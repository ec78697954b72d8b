// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level;

/** The vertical extent of a level. */
public interface LevelHeightAccessor {
    /** getHeight: number of block rows */
    int m_141928_();

    /** getMinBuildHeight */
    int m_141937_();
}
