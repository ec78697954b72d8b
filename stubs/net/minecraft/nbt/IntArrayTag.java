// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.nbt;

import java.util.Arrays;

/** Used for UUIDs, which are kept as four ints like the save format does. */
public final class IntArrayTag implements Tag {
    private final int[] values;

    IntArrayTag(int[] values) {
        this.values = values.clone();
    }

    int[] values() {
        return values;
    }

    @Override
    public byte m_7060_() {
        return TAG_INT_ARRAY;
    }

    @Override
    public Tag m_6426_() {
        return new IntArrayTag(values);
    }

    @Override
    public String m_7916_() {
        return Arrays.toString(values);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntArrayTag t && Arrays.equals(t.values, values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        return m_7916_();
    }
}
