// Stand-in for the host, written from the mod's calls; not the real class.
package com.github.alexthe666.iceandfire.misc;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.ForgeRegistries;

/** The fire dragon sounds the vampire dragon borrows; registered as iceandfire:<name> on class load. */
public final class IafSoundRegistry {
    public static final SoundEvent FIREDRAGON_CHILD_IDLE = sound("firedragon_child_idle");
    public static final SoundEvent FIREDRAGON_CHILD_HURT = sound("firedragon_child_hurt");
    public static final SoundEvent FIREDRAGON_CHILD_DEATH = sound("firedragon_child_death");
    public static final SoundEvent FIREDRAGON_CHILD_ROAR = sound("firedragon_child_roar");
    public static final SoundEvent FIREDRAGON_TEEN_IDLE = sound("firedragon_teen_idle");
    public static final SoundEvent FIREDRAGON_TEEN_HURT = sound("firedragon_teen_hurt");
    public static final SoundEvent FIREDRAGON_TEEN_DEATH = sound("firedragon_teen_death");
    public static final SoundEvent FIREDRAGON_TEEN_ROAR = sound("firedragon_teen_roar");
    public static final SoundEvent FIREDRAGON_ADULT_IDLE = sound("firedragon_adult_idle");
    public static final SoundEvent FIREDRAGON_ADULT_HURT = sound("firedragon_adult_hurt");
    public static final SoundEvent FIREDRAGON_ADULT_DEATH = sound("firedragon_adult_death");
    public static final SoundEvent FIREDRAGON_ADULT_ROAR = sound("firedragon_adult_roar");

    private IafSoundRegistry() {
    }

    private static SoundEvent sound(String name) {
        ResourceLocation id = new ResourceLocation("iceandfire", name);
        SoundEvent event = SoundEvent.m_262824_(id);
        ForgeRegistries.SOUND_EVENTS.register(id, event);
        return event;
    }
}
