// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

/** A boss bar's state: title, progress, colour, notches and screen flags. */
public abstract class BossEvent {
    protected Component f_18840_;
    protected float f_146638_;
    protected BossEvent.BossBarColor f_18842_;
    protected BossEvent.BossBarOverlay f_18843_;

    /**
     * The id is dropped here, while the game's BossEvent keeps it for getId.
     */
    public BossEvent(UUID id, Component name, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay) {
        this.f_18840_ = name;
        this.f_18842_ = color;
        this.f_18843_ = overlay;
        this.f_146638_ = 1.0F;
    }

    public Component m_18861_() {
        return this.f_18840_;
    }

    public void m_6456_(Component name) {
        this.f_18840_ = name;
    }

    public float m_142717_() {
        return this.f_146638_;
    }

    public void m_142711_(float progress) {
        this.f_146638_ = progress;
    }

    public BossEvent.BossBarColor m_18862_() {
        return this.f_18842_;
    }

    public void m_6451_(BossEvent.BossBarColor color) {
        this.f_18842_ = color;
    }

    public BossEvent.BossBarOverlay m_18864_() {
        return this.f_18843_;
    }

    /**
     * The flag is ignored and nothing changes, unlike the game's setDarkenScreen, which records
     * it.
     */
    public BossEvent m_7003_(boolean darkenScreen) {
        return this;
    }

    public enum BossBarColor {
        RED,
        PURPLE
    }

    public enum BossBarOverlay {
        PROGRESS,
        NOTCHED_10
    }
}
