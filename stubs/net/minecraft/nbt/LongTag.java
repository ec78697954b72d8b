// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.nbt;

public final class LongTag extends NumericTag {
    private final long value;

    LongTag(long value) {
        this.value = value;
    }

    @Override
    public Long value() {
        return value;
    }

    @Override
    public byte m_7060_() {
        return 4;
    }
}
