// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft;

/** Text colours and styles, with their legacy section-sign codes. */
public enum ChatFormatting {
    DARK_AQUA('3', 0x00AAAA),
    GOLD('6', 0xFFAA00),
    GRAY('7', 0xAAAAAA),
    GREEN('a', 0x55FF55),
    RED('c', 0xFF5555),
    LIGHT_PURPLE('d', 0xFF55FF),
    OBFUSCATED('k', null),
    BOLD('l', null),
    STRIKETHROUGH('m', null),
    UNDERLINE('n', null),
    ITALIC('o', null),
    RESET('r', null);

    private final char code;
    private final Integer color;

    ChatFormatting(char code, Integer color) {
        this.code = code;
        this.color = color;
    }

    /** isColor */
    public boolean m_126664_() {
        return color != null;
    }

    /** getColor: the RGB value, or null for the non-colour codes */
    public Integer m_126665_() {
        return color;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
