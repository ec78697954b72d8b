// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.gui;

import net.minecraft.client.StringSplitter;

/**
 * Text measuring without glyphs: every character is 6 px wide, a space 4 px, and a formatting
 * code (a section sign and the letter after it) takes no room.
 */
public class Font {
    private final StringSplitter splitter = new StringSplitter(this::width);

    /** Stand-in only: the width of a plain string by the rule above. */
    public int width(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u00a7') {
                i++;
            } else {
                width += c == ' ' ? 4 : 6;
            }
        }
        return width;
    }

    /** getSplitter */
    public StringSplitter m_92865_() {
        return splitter;
    }
}
