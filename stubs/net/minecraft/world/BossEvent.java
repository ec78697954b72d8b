// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world;

import java.util.UUID;

import net.minecraft.network.chat.Component;

/** A boss bar's state: title, progress, colour, notches and screen flags. */
public abstract class BossEvent {
    private final UUID id;
    protected Component f_18840_;
    protected float f_146638_;
    protected BossEvent.BossBarColor f_18842_;
    protected BossEvent.BossBarOverlay f_18843_;
    protected boolean f_18844_;
    protected boolean f_18845_;
    protected boolean f_18846_;

    public BossEvent(UUID id, Component name, BossEvent.BossBarColor color, BossEvent.BossBarOverlay overlay) {
        this.id = id;
        this.f_18840_ = name;
        this.f_18842_ = color;
        this.f_18843_ = overlay;
        this.f_146638_ = 1.0F;
    }

    public UUID m_18860_() {
        return this.id;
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

    public void m_5648_(BossEvent.BossBarOverlay overlay) {
        this.f_18843_ = overlay;
    }

    public boolean m_18865_() {
        return this.f_18844_;
    }

    public BossEvent m_7003_(boolean darkenScreen) {
        this.f_18844_ = darkenScreen;
        return this;
    }

    public boolean m_18866_() {
        return this.f_18845_;
    }

    public BossEvent m_7005_(boolean playBossMusic) {
        this.f_18845_ = playBossMusic;
        return this;
    }

    public boolean m_18867_() {
        return this.f_18846_;
    }

    public BossEvent m_7006_(boolean createWorldFog) {
        this.f_18846_ = createWorldFog;
        return this;
    }

    public enum BossBarColor {
        PINK,
        BLUE,
        RED,
        GREEN,
        YELLOW,
        PURPLE,
        WHITE
    }

    public enum BossBarOverlay {
        PROGRESS,
        NOTCHED_6,
        NOTCHED_10,
        NOTCHED_12,
        NOTCHED_20
    }
}
