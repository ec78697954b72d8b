// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

/** Breaks text into lines that fit a width, measured by the font it belongs to. */
public class StringSplitter {
    private final ToIntFunction<String> widthOf;

    public StringSplitter(ToIntFunction<String> widthOf) {
        this.widthOf = widthOf;
    }

    /**
     * splitLines: every newline starts a new line (so "\n\n" leaves an empty one); inside a
     * paragraph words are packed greedily, and a word wider than the limit gets a line of its own.
     */
    public List<FormattedText> m_92432_(String text, int maxWidth, Style style) {
        List<FormattedText> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                if (word.isEmpty()) {
                    continue;
                }
                String candidate = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && widthOf.applyAsInt(candidate) > maxWidth) {
                    lines.add(line(line.toString()));
                    line.setLength(0);
                    line.append(word);
                } else {
                    line.setLength(0);
                    line.append(candidate);
                }
            }
            lines.add(line(line.toString()));
        }
        return lines;
    }

    private static FormattedText line(String text) {
        return Component.m_237113_(text);
    }
}
