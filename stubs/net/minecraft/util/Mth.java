// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.util;

/** Math helpers the mod calls. */
public final class Mth {
    private Mth() {
    }

    /** sin of an angle in radians, as a float */
    public static float m_14031_(float radians) {
        return (float) Math.sin(radians);
    }

    /** cos of an angle in radians, as a float */
    public static float m_14089_(float radians) {
        return (float) Math.cos(radians);
    }

    /** ceil */
    public static int m_14165_(double value) {
        return (int) Math.ceil(value);
    }
}
