// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** A playable sound, known by its id. */
public class SoundEvent {
    private final ResourceLocation location;

    private SoundEvent(ResourceLocation location) {
        this.location = location;
    }

    /** createVariableRangeEvent */
    public static SoundEvent m_262824_(ResourceLocation location) {
        return new SoundEvent(location);
    }

    /** getLocation */
    public ResourceLocation m_11660_() {
        return location;
    }

    @Override
    public String toString() {
        return "SoundEvent[" + location + "]";
    }
}
