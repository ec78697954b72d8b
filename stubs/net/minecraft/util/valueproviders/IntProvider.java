// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

/** Gives an int drawn from a range (block experience drops). */
public abstract class IntProvider {
    /** sample */
    public abstract int m_214085_(RandomSource random);

    /** getMinValue */
    public abstract int m_142739_();

    /** getMaxValue */
    public abstract int m_142737_();
}
