package com.drarelio.nightfall;

import com.github.alexthe666.iceandfire.entity.EntityDragonEgg;
import com.drarelio.nightfall.config.NightfallConfig;
import com.drarelio.nightfall.entity.bat.VampireBatEntity;
import com.drarelio.nightfall.entity.boss.RobertEntity;
import com.drarelio.nightfall.entity.boss.SanguinarchEntity;
import com.drarelio.nightfall.entity.dragon.VampireDragonEntity;
import com.drarelio.nightfall.entity.stag.DevilStagEntity;
import com.drarelio.nightfall.entity.vampire.VampireEntity;
import com.drarelio.nightfall.network.NightfallPacketHandler;
import com.drarelio.nightfall.registry.NightfallBlocks;
import com.drarelio.nightfall.registry.NightfallCreativeTab;
import com.drarelio.nightfall.registry.NightfallEffects;
import com.drarelio.nightfall.registry.NightfallEntities;
import com.drarelio.nightfall.registry.NightfallItems;
import com.drarelio.nightfall.registry.NightfallStructures;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Main mod class: registers config, content registries, entity attributes,
 * spawn placements and the network channel.
 */
@Mod(Nightfall.MODID)
public class Nightfall {

    /** Mod identifier. */
    public static final String MODID = "nightfall";

    /** Logger available to all sub-classes. */
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    /**
     * Runs once at mod load. The deferred registers must be attached to the mod bus here, before
     * registry events fire, or their holders never fill and the .get() calls in the listeners
     * below fail.
     */
    public Nightfall() {
        var modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Config
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON,
                NightfallConfig.COMMON_SPEC);

        // Register deferred holders
        NightfallBlocks.register(modBus);
        NightfallItems.register(modBus);
        NightfallEntities.register(modBus);
        NightfallEffects.register(modBus);
        NightfallCreativeTab.register(modBus);
        NightfallStructures.register(modBus);

        // Lifecycle listeners
        modBus.addListener(this::commonSetup);
        // Attributes and spawn placements are mod-bus events, so they are wired here rather than
        // on the Forge bus registered below.
        modBus.addListener(this::registerAttributes);
        modBus.addListener(this::registerSpawnPlacements);

        // Forge bus
        MinecraftForge.EVENT_BUS.register(this);

        LOGGER.info("Ice and Fire: Nightfall initialized successfully.");
    }

    /**
     * Common setup runs in parallel across mods, so packet registration is queued to run on the
     * main thread instead of inside the event.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            NightfallPacketHandler.register();
        });
    }

    /**
     * Every living entity type needs an attribute entry here, or it cannot be spawned. The blood
     * wyrm egg reuses Ice and Fire's dragon egg attributes instead of defining its own.
     */
    private void registerAttributes(EntityAttributeCreationEvent event) {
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
        event.put(NightfallEntities.BLOOD_WYRM_EGG_ENTITY.get(),
                EntityDragonEgg.bakeAttributes().m_22265_());
    }

    /**
     * Only these three types get natural spawn placement. They all use ground placement on the
     * heightmap that ignores leaves. OR means a spawn is allowed when either this predicate or a
     * previously registered one passes.
     */
    private void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        event.register(NightfallEntities.VAMPIRE.get(),
                SpawnPlacements.Type.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                VampireEntity::checkVampireSpawnRules,
                SpawnPlacementRegisterEvent.Operation.OR);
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
    }

}
