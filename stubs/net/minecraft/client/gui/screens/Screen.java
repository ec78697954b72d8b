// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

/** A full-window screen with buttons; the client sizes it and calls init when it is shown. */
public abstract class Screen {
    /** minecraft */
    protected Minecraft f_96541_;
    /** font */
    protected Font f_96547_;
    /** width, height */
    public int f_96543_;
    public int f_96544_;

    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) {
    }

    /** init(Minecraft, int, int): takes the window size, drops old buttons and rebuilds them. */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    /** init: subclasses add their buttons here. */
    protected void m_7856_() {
    }

    /** addRenderableWidget */
    protected <T extends Button> T m_142416_(T widget) {
        widgets.add(widget);
        return widget;
    }

    /** children: the buttons in the order they were added. */
    public List<Button> m_6702_() {
        return Collections.unmodifiableList(widgets);
    }

    /** render: draws the buttons; subclasses draw their own content first. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Button widget : widgets) {
            widget.m_88315_(graphics, mouseX, mouseY, partialTick);
        }
    }

    /** renderBackground: darkens the whole window. */
    public void m_280273_(GuiGraphics graphics) {
        graphics.fill(0, 0, f_96543_, f_96544_, 0xC0101010);
    }

    /** mouseClicked: the first visible button under the pointer is pressed. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (Button widget : List.copyOf(widgets)) {
            if (button == 0 && widget.click(mouseX, mouseY)) {
                return true;
            }
        }
        return false;
    }

    /** isPauseScreen */
    public boolean m_7043_() {
        return true;
    }

    /** onClose: back to the game. */
    public void m_7379_() {
        f_96541_.m_91152_(null);
    }
}
