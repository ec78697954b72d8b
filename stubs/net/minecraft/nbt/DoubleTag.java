// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.nbt;

public final class DoubleTag extends NumericTag {
    private final double value;

    DoubleTag(double value) {
        this.value = value;
    }

    @Override
    public Double value() {
        return value;
    }

    @Override
    public byte m_7060_() {
        return 6;
    }
}
