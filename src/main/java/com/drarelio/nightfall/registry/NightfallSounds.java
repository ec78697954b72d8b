package com.drarelio.nightfall.registry;

import com.drarelio.nightfall.Nightfall;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Sound events under the "nightfall" namespace. Each id must have an entry of the same name in
 * assets/nightfall/sounds.json, which names the sound files that play.
 */
public class NightfallSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, Nightfall.MODID);

    public static final RegistryObject<SoundEvent> WEREWOLF_HOWL = register("werewolf_howl");
    public static final RegistryObject<SoundEvent> WEREWOLF_SWIPE = register("werewolf_swipe");
    public static final RegistryObject<SoundEvent> WEREWOLF_BITE = register("werewolf_bite");
    public static final RegistryObject<SoundEvent> WEREWOLF_GROWL = register("werewolf_growl");
    public static final RegistryObject<SoundEvent> WEREWOLF_HURT = register("werewolf_hurt");
    public static final RegistryObject<SoundEvent> WEREWOLF_DEATH = register("werewolf_death");
    public static final RegistryObject<SoundEvent> SHARK_MISSILE_SHOOT = register("shark_missile_shoot");
    public static final RegistryObject<SoundEvent> SHARK_MISSILE_CHARGE = register("shark_missile_charge");
    public static final RegistryObject<SoundEvent> SHARK_MISSILE_LOAD = register("shark_missile_load");

    private static RegistryObject<SoundEvent> register(String name) {
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation(Nightfall.MODID, name)));
    }

    /**
     * Must be called with the mod event bus during mod construction, or no sound above exists.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
