// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.nbt;

public final class IntTag extends NumericTag {
    private final int value;

    IntTag(int value) {
        this.value = value;
    }

    @Override
    public Integer value() {
        return value;
    }

    @Override
    public byte m_7060_() {
        return 3;
    }
}
