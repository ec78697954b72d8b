/*
 * Declares every entity type in the "nightfall" namespace through one Forge DeferredRegister, so
 * each EntityType is built by its supplier only when the entity registry event fires, not when
 * this class loads. Other code can hold each RegistryObject field from class load on, but may
 * resolve it with get() only after that event. register must be called with the mod event bus once
 * during mod setup; without it no supplier runs and every handle stays empty. VAMPIRE_DRAGON_TYPE
 * is the one field built eagerly, outside the registry.
 */
package com.drarelio.nightfall.registry;

import com.github.alexthe666.iceandfire.entity.DragonType;
import com.drarelio.nightfall.entity.bat.VampireBatEntity;
import com.drarelio.nightfall.entity.boss.BloodWyrmCorpseEntity;
import com.drarelio.nightfall.entity.boss.InfectedDragonCorpseEntity;
import com.drarelio.nightfall.entity.boss.RobertEntity;
import com.drarelio.nightfall.entity.boss.SanguinarchEntity;
import com.drarelio.nightfall.entity.dragon.BloodWyrmEggEntity;
import com.drarelio.nightfall.entity.dragon.VampireDragonEntity;
import com.drarelio.nightfall.entity.dragon.VampireDragonType;
import com.drarelio.nightfall.entity.jelly.AeroJellyEntity;
import com.drarelio.nightfall.entity.projectile.AeroJellyMissileEntity;
import com.drarelio.nightfall.entity.projectile.SanguineArrowEntity;
import com.drarelio.nightfall.entity.shark.ZombieSharkEntity;
import com.drarelio.nightfall.entity.stag.DevilStagEntity;
import com.drarelio.nightfall.entity.vampire.VampireEntity;
import com.drarelio.nightfall.entity.werewolf.WerewolfEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NightfallEntities {
    /**
     * Keyed to ForgeRegistries.ENTITY_TYPES and the "nightfall" namespace, so a name such as
     * "vampire" passed to register becomes the id nightfall:vampire; each name may be registered
     * only once on this register.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "nightfall");

    /**
     * A plain Ice and Fire DragonType instance created when this class loads rather than through
     * ENTITY_TYPES, so it is not a registered entry; every reader of this static field shares the
     * same instance.
     */
    public static final DragonType VAMPIRE_DRAGON_TYPE = new VampireDragonType();

    /**
     * Each builder chain takes a constructor reference and a MobCategory, and ends with m_20712_
     * given the full id string; here new ResourceLocation("nightfall", "vampire").toString() gives
     * "nightfall:vampire". That string is written separately from the name passed to register, so
     * renaming an entry means changing both so they stay equal.
     */
    public static final RegistryObject<EntityType<VampireEntity>> VAMPIRE =
            ENTITY_TYPES.register("vampire", () -> EntityType.Builder.m_20704_(VampireEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.6F, 1.95F)
                    .m_20702_(8)
                    .m_20712_(new ResourceLocation("nightfall", "vampire").toString()));

    /**
     * One of three builders that also call m_20717_ (with 3 here); the entries that omit that call
     * keep the builder's default for it.
     */
    public static final RegistryObject<EntityType<VampireDragonEntity>> VAMPIRE_DRAGON =
            ENTITY_TYPES.register("vampire_dragon", () -> EntityType.Builder.m_20704_(VampireDragonEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.2F, 0.8F)
                    .m_20702_(64)
                    .m_20717_(3)
                    .m_20712_(new ResourceLocation("nightfall", "vampire_dragon").toString()));

    /**
     * Registered under MobCategory.CREATURE rather than MONSTER, so it counts toward the creature
     * spawn category instead of the hostile one used by most entries here.
     */
    public static final RegistryObject<EntityType<VampireBatEntity>> VAMPIRE_BAT =
            ENTITY_TYPES.register("vampire_bat", () -> EntityType.Builder.m_20704_(VampireBatEntity::new, MobCategory.CREATURE)
                    .m_20699_(1.1F, 1.1F)
                    .m_20702_(10)
                    .m_20712_(new ResourceLocation("nightfall", "vampire_bat").toString()));

    public static final RegistryObject<EntityType<SanguinarchEntity>> SANGUINARCH =
            ENTITY_TYPES.register("sanguinarch", () -> EntityType.Builder.m_20704_(SanguinarchEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.8F, 2.3F)
                    .m_20702_(16)
                    .m_20712_(new ResourceLocation("nightfall", "sanguinarch").toString()));

    public static final RegistryObject<EntityType<DevilStagEntity>> DEVIL_STAG =
            ENTITY_TYPES.register("devil_stag", () -> EntityType.Builder.m_20704_(DevilStagEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.1F, 1.8F)
                    .m_20702_(16)
                    .m_20712_(new ResourceLocation("nightfall", "devil_stag").toString()));

    public static final RegistryObject<EntityType<RobertEntity>> ROBERT =
            ENTITY_TYPES.register("robert", () -> EntityType.Builder.m_20704_(RobertEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.6F, 4.8F)
                    .m_20702_(32)
                    .m_20712_(new ResourceLocation("nightfall", "robert").toString()));

    public static final RegistryObject<EntityType<WerewolfEntity>> WEREWOLF =
            ENTITY_TYPES.register("werewolf", () -> EntityType.Builder.m_20704_(WerewolfEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.2F, 2.6F)
                    .m_20702_(32)
                    .m_20712_(new ResourceLocation("nightfall", "werewolf").toString()));

    public static final RegistryObject<EntityType<ZombieSharkEntity>> ZOMBIE_SHARK =
            ENTITY_TYPES.register("zombie_shark", () -> EntityType.Builder.m_20704_(ZombieSharkEntity::new, MobCategory.MONSTER)
                    .m_20699_(1.5F, 1.2F)
                    .m_20702_(32)
                    .m_20712_(new ResourceLocation("nightfall", "zombie_shark").toString()));

    /**
     * AERO_JELLY is the only entry in this register that uses MobCategory.AMBIENT.
     */
    public static final RegistryObject<EntityType<AeroJellyEntity>> AERO_JELLY =
            ENTITY_TYPES.register("aero_jelly", () -> EntityType.Builder.m_20704_(AeroJellyEntity::new, MobCategory.AMBIENT)
                    .m_20699_(1.1F, 1.6F)
                    .m_20702_(16)
                    .m_20712_(new ResourceLocation("nightfall", "aero_jelly").toString()));

    /**
     * The two corpses, the egg and both projectiles use MobCategory.MISC, which keeps them out of
     * the spawning categories used by the mob entries above.
     */
    public static final RegistryObject<EntityType<BloodWyrmCorpseEntity>> BLOOD_WYRM_CORPSE =
            ENTITY_TYPES.register("blood_wyrm_corpse", () -> EntityType.Builder.m_20704_(BloodWyrmCorpseEntity::new, MobCategory.MISC)
                    .m_20699_(3.5F, 1.8F)
                    .m_20702_(16)
                    .m_20712_(new ResourceLocation("nightfall", "blood_wyrm_corpse").toString()));

    public static final RegistryObject<EntityType<InfectedDragonCorpseEntity>> INFECTED_DRAGON_CORPSE =
            ENTITY_TYPES.register("infected_dragon_corpse", () -> EntityType.Builder.m_20704_(InfectedDragonCorpseEntity::new, MobCategory.MISC)
                    .m_20699_(3.0F, 1.5F)
                    .m_20702_(16)
                    .m_20712_(new ResourceLocation("nightfall", "infected_dragon_corpse").toString()));

    public static final RegistryObject<EntityType<BloodWyrmEggEntity>> BLOOD_WYRM_EGG_ENTITY =
            ENTITY_TYPES.register("blood_wyrm_egg", () -> EntityType.Builder.m_20704_(BloodWyrmEggEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.65F)
                    .m_20702_(10)
                    .m_20712_(new ResourceLocation("nightfall", "blood_wyrm_egg").toString()));

    /**
     * Both projectile entries add an m_20717_ call, with 20 here and 10 for AERO_JELLY_MISSILE,
     * alongside VAMPIRE_DRAGON's 3.
     */
    public static final RegistryObject<EntityType<SanguineArrowEntity>> SANGUINE_ARROW =
            ENTITY_TYPES.register("sanguine_arrow", () -> EntityType.Builder.m_20704_(SanguineArrowEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F)
                    .m_20702_(4)
                    .m_20717_(20)
                    .m_20712_(new ResourceLocation("nightfall", "sanguine_arrow").toString()));

    public static final RegistryObject<EntityType<AeroJellyMissileEntity>> AERO_JELLY_MISSILE =
            ENTITY_TYPES.register("aero_jelly_missile", () -> EntityType.Builder.m_20704_(AeroJellyMissileEntity::new, MobCategory.MISC)
                    .m_20699_(0.4F, 0.4F)
                    .m_20702_(64)
                    .m_20717_(10)
                    .m_20712_(new ResourceLocation("nightfall", "aero_jelly_missile").toString()));

    /**
     * Must run once with the mod event bus during mod construction, before the registry events
     * fire, so that the suppliers above are invoked at the entity registry event. If it is
     * skipped, every RegistryObject here stays unresolved, and the NightfallItems spawn eggs that
     * hold these handles point at types that never exist.
     */
    public static void register(IEventBus modEventBus) {
        ENTITY_TYPES.register(modEventBus);
    }
}
