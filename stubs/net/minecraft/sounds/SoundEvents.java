// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** The vanilla sounds the mod plays; each registers itself under minecraft:<name> when this class loads. */
public final class SoundEvents {
    private SoundEvents() {
    }

    /**
     * Only these sounds exist in this stub, while the game's SoundEvents declares every vanilla
     * sound.
     */
    public static final SoundEvent f_11735_ = register("entity.bat.takeoff");
    public static final SoundEvent f_11771_ = register("item.bottle.fill");
    public static final SoundEvent f_11816_ = register("entity.drowned.ambient");
    public static final SoundEvent f_11818_ = register("entity.drowned.death");
    public static final SoundEvent f_11820_ = register("entity.drowned.hurt");
    public static final SoundEvent f_11852_ = register("entity.enderman.teleport");
    public static final SoundEvent f_11868_ = register("entity.evoker.prepare_summon");
    public static final SoundEvent f_11894_ = register("entity.ender_dragon.growl");
    public static final SoundEvent f_11912_ = register("entity.generic.eat");
    public static final SoundEvent f_12004_ = register("entity.guardian.flop");
    public static final SoundEvent f_12019_ = register("block.honey_block.break");
    public static final SoundEvent f_12228_ = register("entity.player.attack.strong");
    public static final SoundEvent f_12278_ = register("entity.polar_bear.warning");
    public static final SoundEvent f_12295_ = register("entity.puffer_fish.sting");
    public static final SoundEvent f_12356_ = register("entity.ravager.ambient");
    public static final SoundEvent f_12359_ = register("entity.ravager.death");
    public static final SoundEvent f_12360_ = register("entity.ravager.hurt");
    public static final SoundEvent f_12363_ = register("entity.ravager.roar");
    public static final SoundEvent f_12385_ = register("entity.slime.death");
    public static final SoundEvent f_12386_ = register("entity.slime.hurt");
    public static final SoundEvent f_12389_ = register("entity.slime.squish");
    public static final SoundEvent f_12442_ = register("entity.turtle.egg_break");
    public static final SoundEvent f_12447_ = register("entity.turtle.lay_egg");
    public static final SoundEvent f_12535_ = register("entity.turtle.egg_hatch");
    public static final SoundEvent f_12557_ = register("entity.wither.shoot");
    public static final SoundEvent f_12563_ = register("entity.wither.spawn");
    public static final SoundEvent f_144146_ = register("entity.goat.hurt");
    public static final SoundEvent f_144159_ = register("entity.glow_squid.ambient");
    public static final SoundEvent f_144171_ = register("entity.goat.ambient");
    public static final SoundEvent f_144172_ = register("entity.goat.death");
    public static final SoundEvent f_144205_ = register("block.amethyst_block.break");

    private static SoundEvent register(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        SoundEvent event = SoundEvent.m_262824_(id);
        // Each sound goes into Forge's sound registry as this class loads, whereas the game's
        // SoundEvents registers into the built-in vanilla sound registry.
        ForgeRegistries.SOUND_EVENTS.register(id, event);
        return event;
    }
}
