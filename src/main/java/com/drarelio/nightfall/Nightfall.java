/*
 * Bootstraps the mod when Forge constructs it. The constructor registers the common config,
 * attaches each deferred registry to the mod event bus, and adds three lifecycle listeners before
 * any of those events fire. commonSetup defers network packet registration to the main thread.
 * registerAttributes gives ten entity types their attribute sets, and registerSpawnPlacements sets
 * natural spawn rules for six of them. The registries and listeners must be attached here, during
 * construction, because the registry and lifecycle events they wait for fire later on the same mod
 * bus.
 */
package com.drarelio.nightfall;

import com.github.alexthe666.iceandfire.entity.EntityDragonEgg;
import com.drarelio.nightfall.config.NightfallConfig;
import com.drarelio.nightfall.entity.bat.VampireBatEntity;
import com.drarelio.nightfall.entity.boss.RobertEntity;
import com.drarelio.nightfall.entity.boss.SanguinarchEntity;
import com.drarelio.nightfall.entity.dragon.VampireDragonEntity;
import com.drarelio.nightfall.entity.jelly.AeroJellyEntity;
import com.drarelio.nightfall.entity.shark.ZombieSharkEntity;
import com.drarelio.nightfall.entity.stag.DevilStagEntity;
import com.drarelio.nightfall.entity.vampire.VampireEntity;
import com.drarelio.nightfall.entity.werewolf.WerewolfEntity;
import com.drarelio.nightfall.network.NightfallPacketHandler;
import com.drarelio.nightfall.registry.NightfallBlocks;
import com.drarelio.nightfall.registry.NightfallCreativeTab;
import com.drarelio.nightfall.registry.NightfallEffects;
import com.drarelio.nightfall.registry.NightfallEntities;
import com.drarelio.nightfall.registry.NightfallItems;
import com.drarelio.nightfall.registry.NightfallSounds;
import com.drarelio.nightfall.registry.NightfallStructures;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("nightfall")
public class Nightfall {
    public static final String MODID = "nightfall";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    public Nightfall() {
        // The mod bus carries loading and registration events for this mod only, while game-time
        // events go through MinecraftForge.EVENT_BUS instead.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // config
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, NightfallConfig.COMMON_SPEC);

        // deferred registries
        NightfallBlocks.register(modEventBus);
        // Each call only attaches a deferred register to the bus. Entries are created later when
        // Forge fires its registry events, so the order of these calls does not set the order in
        // which entries are built.
        NightfallItems.register(modEventBus);
        NightfallEntities.register(modEventBus);
        NightfallEffects.register(modEventBus);
        NightfallSounds.register(modEventBus);
        NightfallCreativeTab.register(modEventBus);
        NightfallStructures.register(modEventBus);

        // lifecycle
        modEventBus.addListener(this::commonSetup);
        // Forge fires EntityAttributeCreationEvent once during loading, so this listener has to be
        // on the bus before that point, which the constructor guarantees.
        modEventBus.addListener(this::registerAttributes);
        modEventBus.addListener(this::registerSpawnPlacements);

        // Registers this instance on the game-time Forge bus, separate from the mod-bus listeners
        // added above.
        MinecraftForge.EVENT_BUS.register(this);

        LOGGER.info("Ice and Fire: Nightfall initialized successfully.");
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // Common setup handlers run in parallel across mods, so packet registration is queued to
        // run on the main thread once setup finishes instead of running inline.
        event.enqueueWork(() -> {
            NightfallPacketHandler.register();
        });
    }

    /**
     * Every living entity type needs an attribute set here before any instance is created.
     */
    private void registerAttributes(final EntityAttributeCreationEvent event) {
        // Each put pairs a registered type with the result of m_22265_ on its attribute builder.
        // Ten types get entries here, and the corpse, arrow and missile types that the client
        // setup gives renderers get none.
        event.put(NightfallEntities.VAMPIRE.get(),
                VampireEntity.createAttributes().m_22265_());
        event.put(NightfallEntities.VAMPIRE_DRAGON.get(),
                VampireDragonEntity.createAttributes().m_22265_());
        event.put(NightfallEntities.VAMPIRE_BAT.get(),
                VampireBatEntity.createAttributes().m_22265_());
        event.put(NightfallEntities.SANGUINARCH.get(),
                SanguinarchEntity.createAttributes().m_22265_());
        event.put(NightfallEntities.DEVIL_STAG.get(),
                DevilStagEntity.createAttributes().m_22265_());
        event.put(NightfallEntities.ROBERT.get(),
                RobertEntity.createAttributes().m_22265_());
        event.put(NightfallEntities.WEREWOLF.get(),
                WerewolfEntity.createAttributes().m_22265_());
        event.put(NightfallEntities.ZOMBIE_SHARK.get(),
                ZombieSharkEntity.createAttributes().m_22265_());
        event.put(NightfallEntities.AERO_JELLY.get(),
                AeroJellyEntity.createAttributes().m_22265_());
        // The egg type takes its attributes from Ice and Fire's EntityDragonEgg rather than from a
        // class of this mod.
        event.put(NightfallEntities.BLOOD_WYRM_EGG_ENTITY.get(),
                EntityDragonEgg.bakeAttributes().m_22265_());
    }

    private void registerSpawnPlacements(final SpawnPlacementRegisterEvent event) {
        // OR combines this predicate with any other predicate registered for the same type, so a
        // spawn passes if either check passes. ON_GROUND needs a solid block below, and the
        // MOTION_BLOCKING_NO_LEAVES heightmap ignores leaves when finding the surface height.
        event.register(NightfallEntities.VAMPIRE.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                VampireEntity::checkVampireSpawnRules,
                SpawnPlacementRegisterEvent.Operation.OR);

        // Uses the same ground placement and OR rule as the vampire, with the dragon's own spawn
        // check.
        event.register(NightfallEntities.VAMPIRE_DRAGON.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                VampireDragonEntity::checkVampireDragonSpawnRules,
                SpawnPlacementRegisterEvent.Operation.OR);

        event.register(NightfallEntities.DEVIL_STAG.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                DevilStagEntity::checkDevilStagSpawnRules,
                SpawnPlacementRegisterEvent.Operation.OR);

        // VAMPIRE_BAT, SANGUINARCH and ROBERT have attributes above but no placement entry in this
        // method.
        event.register(NightfallEntities.WEREWOLF.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                WerewolfEntity::checkWerewolfSpawnRules,
                SpawnPlacementRegisterEvent.Operation.OR);

        // IN_WATER only accepts positions in water, while the heightmap still supplies the
        // column's surface height.
        event.register(NightfallEntities.ZOMBIE_SHARK.get(),
                SpawnPlacements.Type.IN_WATER,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                ZombieSharkEntity::checkZombieSharkSpawnRules,
                SpawnPlacementRegisterEvent.Operation.OR);

        // NO_RESTRICTIONS skips the ground and water checks, leaving the decision to the jelly's
        // own rule. MOTION_BLOCKING counts leaves as surface, unlike the other five entries.
        event.register(NightfallEntities.AERO_JELLY.get(),
                SpawnPlacements.Type.NO_RESTRICTIONS,
                Heightmap.Types.MOTION_BLOCKING,
                AeroJellyEntity::checkAeroJellySpawnRules,
                SpawnPlacementRegisterEvent.Operation.OR);
    }

}
