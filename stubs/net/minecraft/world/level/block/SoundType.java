// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/** The sounds a block makes and their volume and pitch. */
public class SoundType {
    /** STONE */
    public static final SoundType f_56742_ = of("stone");
    /** WOOD */
    public static final SoundType f_56736_ = of("wood");
    /** METAL */
    public static final SoundType f_56743_ = of("metal");
    /** SLIME_BLOCK */
    public static final SoundType f_56750_ = of("slime_block");

    private final float volume;
    private final float pitch;
    private final SoundEvent breakSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
    }

    // The game's block sounds are named block.<material>.<action>.
    private static SoundType of(String material) {
        return new SoundType(1.0F, 1.0F, sound(material, "break"));
    }

    private static SoundEvent sound(String material, String action) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", "block." + material + "." + action));
    }

    /** getVolume */
    public float m_56773_() {
        return volume;
    }

    /** getPitch */
    public float m_56774_() {
        return pitch;
    }

    /** getBreakSound */
    public SoundEvent m_56775_() {
        return breakSound;
    }
}
