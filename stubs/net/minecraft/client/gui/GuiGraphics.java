// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Records every draw call in order instead of drawing pixels, so tests can read the screen. */
public class GuiGraphics {
    /** One draw: kind is "blit", "text", "hline" or "fill"; unused fields are 0 or null. */
    public record Draw(String kind, @Nullable ResourceLocation texture, @Nullable String text, int x, int y,
            int u, int v, int width, int height, int color) {
    }

    public final List<Draw> draws = new ArrayList<>();

    /** blit: a width x height region of the texture from (u, v), at (x, y). */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        draws.add(new Draw("blit", texture, null, x, y, u, v, width, height, 0));
    }

    /** drawCenteredString: centred on centerX by the font's width of the text. */
    public void m_280653_(Font font, Component text, int centerX, int y, int color) {
        String shown = text.getString();
        int width = font.width(shown);
        draws.add(new Draw("text", null, shown, centerX - width / 2, y, 0, 0, width, 0, color));
    }

    /** drawString: returns the x just past the text. */
    public int m_280056_(Font font, @Nullable String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) {
            return 0;
        }
        int width = font.width(text);
        draws.add(new Draw("text", null, text, x, y, 0, 0, width, 0, color));
        return x + width;
    }

    /** hLine: a one-pixel line from minX to maxX inclusive. */
    public void m_280656_(int minX, int maxX, int y, int color) {
        int from = Math.min(minX, maxX);
        int to = Math.max(minX, maxX);
        draws.add(new Draw("hline", null, null, from, y, 0, 0, to - from + 1, 1, color));
    }

    /** Stand-in only: fills a rectangle (used for screen backgrounds). */
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        draws.add(new Draw("fill", null, null, minX, minY, 0, 0, maxX - minX, maxY - minY, color));
    }

    /** Stand-in only: the texts drawn so far, in order. */
    public List<String> texts() {
        return draws.stream().filter(d -> d.kind().equals("text")).map(Draw::text).toList();
    }
}
