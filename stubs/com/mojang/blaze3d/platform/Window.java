// Stand-in for the host, written from the mod's calls; not the real class.
package com.mojang.blaze3d.platform;

/** The game window reduced to its GUI-scaled size. */
public class Window {
    private final int guiScaledWidth;
    private final int guiScaledHeight;

    public Window(int guiScaledWidth, int guiScaledHeight) {
        this.guiScaledWidth = guiScaledWidth;
        this.guiScaledHeight = guiScaledHeight;
    }

    /** getGuiScaledWidth */
    public int m_85445_() {
        return guiScaledWidth;
    }

    /** getGuiScaledHeight */
    public int m_85446_() {
        return guiScaledHeight;
    }
}
