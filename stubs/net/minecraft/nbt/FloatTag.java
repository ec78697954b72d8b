// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.nbt;

public final class FloatTag extends NumericTag {
    private final float value;

    FloatTag(float value) {
        this.value = value;
    }

    @Override
    public Float value() {
        return value;
    }

    @Override
    public byte m_7060_() {
        return 5;
    }
}
