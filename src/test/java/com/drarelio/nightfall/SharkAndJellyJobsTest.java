package com.drarelio.nightfall;

import static com.drarelio.nightfall.WerewolfJobsTest.count;
import static com.drarelio.nightfall.WerewolfJobsTest.flatLevel;
import static com.drarelio.nightfall.WerewolfJobsTest.player;
import static com.drarelio.nightfall.WerewolfJobsTest.spawn;
import static com.drarelio.nightfall.WerewolfJobsTest.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarelio.nightfall.entity.bat.VampireBatEntity;
import com.drarelio.nightfall.entity.jelly.AeroJellyEntity;
import com.drarelio.nightfall.entity.shark.ZombieSharkEntity;
import com.drarelio.nightfall.registry.NightfallEffects;
import com.drarelio.nightfall.registry.NightfallEntities;
import com.drarelio.nightfall.registry.NightfallItems;

import com.github.alexthe666.iceandfire.entity.EntityHippocampus;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** Issue 7, the zombie shark and the aero jelly, run in a stand-in level ticked by the host. */
class SharkAndJellyJobsTest {

    /** The flat level with a pool of water 6 blocks each way, from y 60 to 63, on an iron floor. */
    static ServerLevel pool() {
        return pool(6, 60);
    }

    static ServerLevel pool(int radius, int bottom) {
        ServerLevel level = flatLevel();
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                level.m_46597_(new BlockPos(x, bottom - 1, z), Blocks.f_50075_.m_49966_());
                for (int y = bottom; y <= 63; y++) {
                    level.m_46597_(new BlockPos(x, y, z), Blocks.f_49990_.m_49966_());
                }
            }
        }
        return level;
    }

    static ZombieSharkEntity shark(ServerLevel level, double x, double y) {
        return spawn(NightfallEntities.ZOMBIE_SHARK.get(), level, x, y, 0.5);
    }

    @Test
    void sharkHuntsPlayersInWaterRainOrNearAndTamedCreaturesInWater() {
        ServerLevel level = pool();
        ZombieSharkEntity shark = shark(level, 0.5, 61);
        ServerPlayer ashore = player(level, 12.5, 64, 0.5);
        assertNull(heldInPlace(level, shark, shark), "dry, no rain and over 5 blocks off");
        level.m_46734_(1.0F);
        assertSame(ashore, heldInPlace(level, shark, shark), "rained on");

        ServerLevel near = pool();
        ZombieSharkEntity edge = shark(near, 5.5, 62);
        ServerPlayer close = player(near, 9.5, 64, 0.5);
        assertSame(close, heldInPlace(near, edge, edge), "within 5 blocks");

        ServerLevel swim = pool();
        ZombieSharkEntity hunter = shark(swim, 0.5, 61);
        ServerPlayer swimmer = player(swim, -5.5, 61, 0.5);
        assertSame(swimmer, heldInPlace(swim, hunter, hunter), "in water");

        ServerLevel pets = pool();
        ZombieSharkEntity other = shark(pets, 0.5, 61);
        ServerPlayer owner = player(pets, 12.5, 64, 0.5);
        VampireBatEntity wild = spawn(NightfallEntities.VAMPIRE_BAT.get(), pets, -3.5, 61, 0.5);
        VampireBatEntity ashoreBat = spawn(NightfallEntities.VAMPIRE_BAT.get(), pets, 11.5, 64, 4.5);
        ashoreBat.m_21828_(owner);
        EntityHippocampus seaHorse = spawn(EntityHippocampus.TYPE, pets, 3.5, 61, 0.5);
        seaHorse.m_21828_(owner);
        assertNull(heldInPlace(pets, other, wild, ashoreBat, seaHorse), "wild, ashore, or a kind of sea life");
        VampireBatEntity pet = spawn(NightfallEntities.VAMPIRE_BAT.get(), pets, 0.5, 61, 4.5);
        pet.m_21828_(owner);
        assertSame(pet, heldInPlace(pets, other, pet), "tamed and in water");
    }

    /** Ticks until the shark has a target, putting the held ones back where they were before each tick. */
    static LivingEntity heldInPlace(ServerLevel level, Mob shark, LivingEntity... held) {
        double[][] spots = new double[held.length][];
        for (int i = 0; i < held.length; i++) {
            spots[i] = new double[] {held[i].m_20185_(), held[i].m_20186_(), held[i].m_20189_()};
        }
        for (int t = 0; t < 100 && shark.m_5448_() == null; t++) {
            for (int i = 0; i < held.length; i++) {
                held[i].m_6034_(spots[i][0], spots[i][1], spots[i][2]);
            }
            level.tickHost();
        }
        return shark.m_5448_();
    }

    @Test
    void sharkSwimsUpAndBitesWithBleeding() {
        ServerLevel level = pool();
        ServerPlayer swimmer = player(level, -5.5, 61, 0.5);
        ZombieSharkEntity shark = shark(level, 5.5, 61);
        for (int i = 0; i < 300 && swimmer.m_21223_() == swimmer.m_21233_(); i++) {
            level.tickHost();
        }
        MobEffectInstance bleeding = swimmer.m_21124_(NightfallEffects.BLEEDING.get());
        assertEquals(100, bleeding.m_19557_());
        assertEquals(1, bleeding.m_19564_());
        assertEquals(ZombieSharkEntity.STATE_BITE, shark.getAnimState());
    }

    @Test
    void sharkWandersInWaterFlopsAshoreDropsFinsAndSpawnsInWater() {
        ServerLevel level = pool(10, 50);
        ZombieSharkEntity shark = shark(level, 0.5, 57);
        double swum = 0;
        for (int i = 0; i < 400; i++) {
            double x = shark.m_20185_();
            double z = shark.m_20189_();
            level.tickHost();
            swum += Math.hypot(shark.m_20185_() - x, shark.m_20189_() - z);
            assertTrue(shark.m_20069_());
        }
        assertTrue(swum > 3.0, "wandered " + swum);

        ServerLevel land = flatLevel();
        ZombieSharkEntity beached = shark(land, 10.5, 64);
        double highest = 0;
        for (int i = 0; i < 20; i++) {
            land.tickHost();
            highest = Math.max(highest, beached.m_20186_());
        }
        assertTrue(highest > 64.5, "hops");
        assertTrue(land.sounds.stream().filter(s -> s == SoundEvents.f_12004_).count() > 1, "flops");

        beached.m_6469_(land.m_269111_().generic(), 1000.0F);
        long fins = count(land, NightfallItems.ROTTEN_SHARK_FIN.get());
        assertTrue(fins >= 1 && fins <= 2, "fins " + fins);

        EntityType<ZombieSharkEntity> type = NightfallEntities.ZOMBIE_SHARK.get();
        assertTrue(SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, new BlockPos(0, 60, 0), level.f_46441_));
        assertFalse(SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, new BlockPos(0, 50, 0), level.f_46441_),
                "the block below is no water");
        assertFalse(SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, new BlockPos(10, 64, 0), level.f_46441_));
    }

    static AeroJellyEntity jelly(ServerLevel level, double x, double y, double z) {
        return spawn(NightfallEntities.AERO_JELLY.get(), level, x, y, z);
    }

    @Test
    void jellyDriftsAndPoisonsTouchingPlayersEveryTenTicks() {
        ServerLevel level = flatLevel();
        ServerPlayer player = player(level, 0.5, 64, 0.5);
        ServerPlayer creative = player(level, 0.5, 64, 0.5);
        creative.m_150110_().f_35937_ = true;
        AeroJellyEntity jelly = jelly(level, 0.5, 65, 0.5);
        AeroJellyEntity high = jelly(level, 0.5, 100, 0.5);
        tick(level, 9);
        assertFalse(player.m_21023_(MobEffects.f_19614_));
        level.tickHost();
        MobEffectInstance poison = player.m_21124_(MobEffects.f_19614_);
        assertEquals(140, poison.m_19557_());
        assertEquals(1, poison.m_19564_());
        assertFalse(creative.m_21023_(MobEffects.f_19614_));
        assertTrue(level.sounds.contains(SoundEvents.f_12295_));
        tick(level, 300);
        assertTrue(high.m_20182_().m_82554_(new net.minecraft.world.phys.Vec3(0.5, 100, 0.5)) > 1.0, "drifted");
    }

    @Test
    void jellyPoisonsWhoHitsItDropsJellyAndRisesOnNaturalSpawns() {
        ServerLevel level = flatLevel();
        ServerPlayer player = player(level, 0.5, 64, 0.5);
        AeroJellyEntity jelly = jelly(level, 2.5, 64, 0.5);
        player.m_5706_(jelly);
        assertEquals(140, player.m_21124_(MobEffects.f_19614_).m_19557_());
        jelly.m_6469_(level.m_269111_().playerAttack(player), 1000.0F);
        long drops = count(level, NightfallItems.AERO_JELLY.get());
        assertTrue(drops >= 1 && drops <= 3, "jelly " + drops);

        AeroJellyEntity natural = jelly(level, 0.5, 64, 0.5);
        natural.m_6518_(level, level.m_6436_(natural.m_20183_()), MobSpawnType.NATURAL, null, null);
        assertTrue(natural.m_20186_() >= 84 && natural.m_20186_() < 94, "y " + natural.m_20186_());
        AeroJellyEntity hatched = jelly(level, 0.5, 64, 0.5);
        hatched.m_6518_(level, level.m_6436_(hatched.m_20183_()), MobSpawnType.SPAWN_EGG, null, null);
        assertEquals(64, hatched.m_20186_());

        EntityType<AeroJellyEntity> type = NightfallEntities.AERO_JELLY.get();
        BlockPos pos = new BlockPos(0, 64, 0);
        assertTrue(SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, pos, level.f_46441_));
        assertFalse(SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, new BlockPos(40, 64, 0),
                level.f_46441_), "no ground in that column");
        level.m_46597_(pos.m_6630_(30), Blocks.f_50075_.m_49966_());
        assertFalse(SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, pos, level.f_46441_), "roofed");
    }
}
