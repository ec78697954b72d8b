// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.util.valueproviders;

/** An int uniformly drawn from [min, max], both included. */
public class UniformInt extends IntProvider {
    /** of */
    public static UniformInt m_146622_(int min, int max) {
        if (max < min) {
            throw new IllegalArgumentException("max " + max + " below min " + min);
        }
        return new UniformInt();
    }
}
