// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.util.valueproviders;

import net.minecraft.util.RandomSource;

/** An int uniformly drawn from [min, max], both included. */
public class UniformInt extends IntProvider {
    private final int min;
    private final int max;

    private UniformInt(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /** of */
    public static UniformInt m_146622_(int min, int max) {
        if (max < min) {
            throw new IllegalArgumentException("max " + max + " below min " + min);
        }
        return new UniformInt(min, max);
    }

    @Override
    public int m_214085_(RandomSource random) {
        return min + random.m_188503_(max - min + 1);
    }

    @Override
    public int m_142739_() {
        return min;
    }

    @Override
    public int m_142737_() {
        return max;
    }
}
