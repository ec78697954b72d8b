/*
 * Registers the bleeding and jelly freeze mob effects under the "nightfall" namespace through a
 * deferred register, creating each from its no-argument constructor only when registration runs.
 */
package com.drarelio.nightfall.registry;

import com.drarelio.nightfall.effect.BleedingEffect;
import com.drarelio.nightfall.effect.JellyFreezeEffect;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NightfallEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "nightfall");

    public static final RegistryObject<MobEffect> BLEEDING = MOB_EFFECTS.register("bleeding", BleedingEffect::new);
    public static final RegistryObject<MobEffect> JELLY_FREEZE = MOB_EFFECTS.register("jelly_freeze", JellyFreezeEffect::new);

    /**
     * Like the block and tab registers, this has to be called with the mod event bus before
     * BLEEDING or JELLY_FREEZE can be read.
     */
    public static void register(IEventBus eventBus) {
        MOB_EFFECTS.register(eventBus);
    }
}
