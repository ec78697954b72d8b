// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Colour and emphasis of a component; immutable, each change makes a new style. */
public final class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null, false, false, false, false, false);

    private final TextColor color;
    private final boolean bold;
    private final boolean italic;
    private final boolean underlined;
    private final boolean strikethrough;
    private final boolean obfuscated;

    private Style(TextColor color, boolean bold, boolean italic, boolean underlined, boolean strikethrough, boolean obfuscated) {
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
    }

    /** getColor */
    public TextColor m_131135_() {
        return color;
    }

    /** applyFormat: a colour replaces the colour, RESET clears everything, the rest switch on */
    public Style m_131157_(ChatFormatting f) {
        return switch (f) {
            case RESET -> f_131099_;
            case BOLD -> new Style(color, true, italic, underlined, strikethrough, obfuscated);
            case ITALIC -> new Style(color, bold, true, underlined, strikethrough, obfuscated);
            case UNDERLINE -> new Style(color, bold, italic, true, strikethrough, obfuscated);
            case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated);
            case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true);
            default -> new Style(TextColor.m_131270_(f), bold, italic, underlined, strikethrough, obfuscated);
        };
    }

    @Override
    public String toString() {
        return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + "}";
    }
}
