// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.sounds;

/** The volume category a sound plays in. */
public enum SoundSource {
    BLOCKS,
    HOSTILE,
    NEUTRAL,
    PLAYERS
}
