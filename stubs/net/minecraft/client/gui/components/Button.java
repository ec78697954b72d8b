// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/** A labelled button at a fixed place; pressing it runs its action. */
public class Button {
    /** visible: a hidden button is neither drawn nor clickable */
    public boolean f_93624_ = true;

    private final Component message;
    private final OnPress onPress;
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    protected Button(Component message, OnPress onPress, int x, int y, int width, int height) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** getMessage */
    public Component m_6035_() {
        return message;
    }

    /** onPress */
    public void m_5691_() {
        onPress.onPress(this);
    }

    /** Stand-in only: a left click at (mouseX, mouseY) presses a visible button it falls on. */
    public boolean click(double mouseX, double mouseY) {
        if (f_93624_ && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height) {
            m_5691_();
            return true;
        }
        return false;
    }

    /** render: the button face and its centred label, only while visible. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) {
            return;
        }
        graphics.fill(x, y, x + width, y + height, 0xFF6F6F6F);
        graphics.m_280653_(Minecraft.m_91087_().f_91062_, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }

    /** Stand-in only */
    public int getX() {
        return x;
    }

    /** Stand-in only */
    public int getY() {
        return y;
    }

    @FunctionalInterface
    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component message;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public Builder(Component message, OnPress onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** bounds */
        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** build */
        public Button m_253136_() {
            return new Button(message, onPress, x, y, width, height);
        }
    }
}
