// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client;

import javax.annotation.Nullable;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

/**
 * The one client of the process: the level and player it shows (null until the host sets
 * them), the open screen, the window, the font and the baked entity layers.
 */
public class Minecraft {
    private static Minecraft instance;

    /** level */
    @Nullable
    public ClientLevel f_91073_;
    /** player */
    @Nullable
    public LocalPlayer f_91074_;
    /** screen */
    @Nullable
    public Screen f_91080_;
    /** options */
    public final Options f_91066_ = new Options();
    /** font */
    public final Font f_91062_ = new Font();

    // 427 x 240 is the GUI-scaled size of a 854 x 480 window at scale 2.
    private final Window window = new Window(427, 240);
    private final EntityModelSet entityModels = new EntityModelSet();

    private Minecraft() {
    }

    /** getInstance */
    public static synchronized Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    /** setScreen: the new screen is sized to the window and initialised; null closes it. */
    public void m_91152_(@Nullable Screen screen) {
        this.f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, window.m_85445_(), window.m_85446_());
        }
    }

    /** getWindow */
    public Window m_91268_() {
        return window;
    }

    /** getEntityModels */
    public EntityModelSet m_167973_() {
        return entityModels;
    }

    /** Stand-in only: a single-player game pauses while a pausing screen is open. */
    public boolean isPaused() {
        return f_91080_ != null && f_91080_.m_7043_();
    }
}
