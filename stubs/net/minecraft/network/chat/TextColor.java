// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** An RGB text colour; equal by value. */
public final class TextColor {
    private final int value;

    private TextColor(int value) {
        this.value = value;
    }

    /** fromLegacyFormat: null for codes that are not colours */
    public static TextColor m_131270_(ChatFormatting formatting) {
        return formatting.m_126664_() ? new TextColor(formatting.m_126665_()) : null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextColor t && t.value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return String.format("#%06X", value);
    }
}
