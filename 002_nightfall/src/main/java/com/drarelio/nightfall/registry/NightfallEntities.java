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
import com.drarelio.nightfall.entity.projectile.SanguineArrowEntity;
import com.drarelio.nightfall.entity.stag.DevilStagEntity;
import com.drarelio.nightfall.entity.vampire.VampireEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * These are all the entities for the Nightfall mod.
 */
public class NightfallEntities {

    /**
     * Entity types under the "nightfall" namespace. Each builder runs only when registration
     * fires. VAMPIRE_DRAGON_TYPE below is built eagerly at class load.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "nightfall");

    // Shared dragon type instance for vampire dragons.
    public static final DragonType VAMPIRE_DRAGON_TYPE = new VampireDragonType();

    /**
     * The last builder call repeats the registry id: new ResourceLocation("nightfall",
     * "vampire").toString() gives "nightfall:vampire". When renaming an entry, keep this string
     * equal to the name passed to register(); every type below follows the same pattern.
     */
    public static final RegistryObject<EntityType<VampireEntity>> VAMPIRE =
            ENTITY_TYPES.register("vampire",
                    () -> EntityType.Builder.m_20704_(VampireEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6F, 1.95F)
                            .m_20702_(8)
                            .m_20712_(new ResourceLocation("nightfall", "vampire").toString()));

    public static final RegistryObject<EntityType<VampireDragonEntity>> VAMPIRE_DRAGON =
            ENTITY_TYPES.register("vampire_dragon",
                    () -> EntityType.Builder.m_20704_(VampireDragonEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.2F, 0.8F)
                            .m_20702_(64)
                            .m_20717_(3) // Update interval of 3 ticks
                            .m_20712_(new ResourceLocation("nightfall", "vampire_dragon").toString()));

    /**
     * The bat is the only CREATURE here, while the other living mobs use MONSTER. That places it
     * under a different spawn category and cap.
     */
    public static final RegistryObject<EntityType<VampireBatEntity>> VAMPIRE_BAT =
            ENTITY_TYPES.register("vampire_bat",
                    () -> EntityType.Builder.m_20704_(VampireBatEntity::new, MobCategory.CREATURE)
                            .m_20699_(1.1F, 1.1F)
                            .m_20702_(10)
                            .m_20712_(new ResourceLocation("nightfall", "vampire_bat").toString()));

    public static final RegistryObject<EntityType<SanguinarchEntity>> SANGUINARCH =
            ENTITY_TYPES.register("sanguinarch",
                    () -> EntityType.Builder.m_20704_(SanguinarchEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.8F, 2.3F)
                            .m_20702_(16)
                            .m_20712_(new ResourceLocation("nightfall", "sanguinarch").toString()));

    public static final RegistryObject<EntityType<DevilStagEntity>> DEVIL_STAG =
            ENTITY_TYPES.register("devil_stag",
                    () -> EntityType.Builder.m_20704_(DevilStagEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.1F, 1.8F)
                            .m_20702_(16)
                            .m_20712_(new ResourceLocation("nightfall", "devil_stag").toString()));

    public static final RegistryObject<EntityType<RobertEntity>> ROBERT =
            ENTITY_TYPES.register("robert",
                    () -> EntityType.Builder.m_20704_(RobertEntity::new, MobCategory.MONSTER)
                            .m_20699_(1.6F, 4.8F)
                            .m_20702_(32)
                            .m_20712_(new ResourceLocation("nightfall", "robert").toString()));

    /**
     * Corpses, the egg and the arrow use MISC, which is not one of the categories used for natural
     * mob spawning.
     */
    public static final RegistryObject<EntityType<BloodWyrmCorpseEntity>> BLOOD_WYRM_CORPSE =
            ENTITY_TYPES.register("blood_wyrm_corpse",
                    () -> EntityType.Builder.m_20704_(BloodWyrmCorpseEntity::new, MobCategory.MISC)
                            .m_20699_(3.5F, 1.8F)
                            .m_20702_(16)
                            .m_20712_(new ResourceLocation("nightfall", "blood_wyrm_corpse").toString()));

    public static final RegistryObject<EntityType<InfectedDragonCorpseEntity>> INFECTED_DRAGON_CORPSE =
            ENTITY_TYPES.register("infected_dragon_corpse",
                    () -> EntityType.Builder.m_20704_(InfectedDragonCorpseEntity::new, MobCategory.MISC)
                            .m_20699_(3.0F, 1.5F)
                            .m_20702_(16)
                            .m_20712_(new ResourceLocation("nightfall", "infected_dragon_corpse").toString()));

    /**
     * NightfallItems also has a BLOOD_WYRM_EGG. Entity type ids live in their own registry, so an
     * item registered under the same path does not clash with this one. The _ENTITY suffix tells
     * the two apart in code.
     */
    public static final RegistryObject<EntityType<BloodWyrmEggEntity>> BLOOD_WYRM_EGG_ENTITY =
            ENTITY_TYPES.register("blood_wyrm_egg",
                    () -> EntityType.Builder.m_20704_(BloodWyrmEggEntity::new, MobCategory.MISC)
                            .m_20699_(0.5F, 0.65F)
                            .m_20702_(10)
                            .m_20712_(new ResourceLocation("nightfall", "blood_wyrm_egg").toString()));

    public static final RegistryObject<EntityType<SanguineArrowEntity>> SANGUINE_ARROW =
            ENTITY_TYPES.register("sanguine_arrow",
                    () -> EntityType.Builder.m_20704_(SanguineArrowEntity::new, MobCategory.MISC)
                            .m_20699_(0.5F, 0.5F)
                            .m_20702_(4)
                            .m_20717_(20)
                            .m_20712_(new ResourceLocation("nightfall", "sanguine_arrow").toString()));

    /**
     * Attaches the deferred register to the mod event bus. Call it once during setup; until then
     * every RegistryObject above fails on get().
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
