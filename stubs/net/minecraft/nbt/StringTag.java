// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.nbt;

/**
 * toString wraps the value in double quotes without escaping it, unlike the game's StringTag,
 * which escapes quotes inside the value.
 */
public final class StringTag implements Tag {
    private final String value;

    StringTag(String value) {
        this.value = value;
    }

    @Override
    public byte m_7060_() {
        return TAG_STRING;
    }

    @Override
    public Tag m_6426_() {
        return this;
    }

    @Override
    public String m_7916_() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringTag t && t.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return '"' + value + '"';
    }
}
