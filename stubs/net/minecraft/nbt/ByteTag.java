// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.nbt;

public final class ByteTag extends NumericTag {
    private final byte value;

    ByteTag(byte value) {
        this.value = value;
    }

    @Override
    public Byte value() {
        return value;
    }

    @Override
    public byte m_7060_() {
        return 1;
    }
}
