/*
 * Behaviour tests for the zombie shark, the aero jelly, the jelly launcher and its missile, the
 * freeze effect and the fin soup. Each test builds its own flat level from WerewolfJobsTest, or a
 * water pool from pool(), and spawns entities through Host. It advances time with tickHost and
 * checks the entities, sounds and particles the level records. The helpers sharkTarget, use,
 * tooltip and fire package repeated setups, and fire asserts on the burst itself.
 */
package com.drarelio.nightfall;

import static com.drarelio.nightfall.WerewolfJobsTest.flatLevel;
import static com.drarelio.nightfall.WerewolfJobsTest.heard;
import static com.drarelio.nightfall.Host.player;
import static com.drarelio.nightfall.Host.spawn;
import static com.drarelio.nightfall.WerewolfJobsTest.spawns;
import static com.drarelio.nightfall.WerewolfJobsTest.targetOf;
import static com.drarelio.nightfall.Host.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarelio.nightfall.entity.bat.VampireBatEntity;
import com.drarelio.nightfall.entity.jelly.AeroJellyEntity;
import com.drarelio.nightfall.entity.projectile.AeroJellyMissileEntity;
import com.drarelio.nightfall.item.SharkJellyLauncherItem;
import com.drarelio.nightfall.entity.shark.ZombieSharkEntity;
import com.drarelio.nightfall.registry.NightfallEffects;
import com.drarelio.nightfall.registry.NightfallEntities;
import com.drarelio.nightfall.registry.NightfallItems;
import com.drarelio.nightfall.registry.NightfallSounds;

import com.github.alexthe666.iceandfire.entity.EntityHippocampus;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The zombie shark, the aero jelly, the jelly launcher and its missile, jelly freeze, the soup. */
class SharkAndJellyJobsTest {

    /** The flat level with a pool of water radius blocks each way, from bottom to y 63, on an iron floor. */
    static ServerLevel pool(int radius, int bottom) {
        // The square spans x and z from -radius to radius: pool(6, 60) fills a 13 by 13 area with
        // water from y 60 to 63, over a single layer at y 59.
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
        // z is fixed at 0.5, the centre of the z 0 column, so only x and y vary.
        return spawn(NightfallEntities.ZOMBIE_SHARK.get(), level, x, y, 0.5);
    }

    @Test
    void sharkHuntsPlayersInWaterRainOrNearAndTamedCreaturesInWater() {
        // The shark sits at (0.5, 62). A player at x 12.5 is 12 blocks off and dry, and rain alone
        // makes it a target. At 5.5 against 9.5 the gap is 4 blocks. At (-5.5, 61) the player is
        // inside the water.
        assertNull(sharkTarget(0.5, 12.5, 64, false), "dry, no rain and over 5 blocks off");
        assertNotNull(sharkTarget(0.5, 12.5, 64, true), "rained on");
        assertNotNull(sharkTarget(5.5, 9.5, 64, false), "within 5 blocks");
        assertNotNull(sharkTarget(0.5, -5.5, 61, false), "in water");

        // The wild bat swims untamed. The ashore bat sits at x 11.5, outside the radius 6 pool.
        // The sea horse is linked to the owner through the same call used for pet below. So none
        // of the three is picked, and only the pet in the water is.
        ServerLevel level = pool(6, 60);
        ZombieSharkEntity shark = shark(level, 0.5, 62);
        ServerPlayer owner = player(level, 12.5, 64, 0.5);
        VampireBatEntity wild = spawn(NightfallEntities.VAMPIRE_BAT.get(), level, -3.5, 61, 0.5);
        VampireBatEntity ashore = spawn(NightfallEntities.VAMPIRE_BAT.get(), level, 11.5, 64, 4.5);
        ashore.m_21828_(owner);
        EntityHippocampus seaHorse = spawn(EntityHippocampus.TYPE, level, 3.5, 61, 0.5);
        seaHorse.m_21828_(owner);
        assertNull(targetOf(level, shark, wild, ashore, seaHorse), "wild, ashore, or a kind of sea life");
        VampireBatEntity pet = spawn(NightfallEntities.VAMPIRE_BAT.get(), level, 0.5, 61, 4.5);
        pet.m_21828_(owner);
        assertSame(pet, targetOf(level, shark, pet), "tamed and in water");
    }

    /** What a shark held in the pool at (x, 62) picks with a lone player at (px, py), with or without rain. */
    static LivingEntity sharkTarget(double x, double px, double py, boolean rain) {
        // Each call builds a fresh pool, so rain set on one level never carries into the next
        // case.
        ServerLevel level = pool(6, 60);
        // The level's rain value is set to 1 or 0 to switch rain on or off.
        level.m_46734_(rain ? 1.0F : 0.0F);
        ZombieSharkEntity shark = shark(level, x, 62);
        player(level, px, py, 0.5);
        return targetOf(level, shark, shark);
    }

    @Test
    void sharkSwimsUpAndBitesWithBleeding() {
        ServerLevel level = pool(6, 60);
        ServerPlayer swimmer = player(level, -5.5, 61, 0.5);
        ZombieSharkEntity shark = shark(level, 5.5, 61);
        // Ticks until the swimmer has been hurt, capped at 300 ticks, so a shark that never
        // reaches it still ends the loop and fails on the effect checks.
        for (int i = 0; i < 300 && swimmer.m_21223_() == swimmer.m_21233_(); i++) {
            level.tickHost();
        }
        MobEffectInstance bleeding = swimmer.m_21124_(NightfallEffects.BLEEDING.get());
        // The bite's effect must last 100 ticks with amplifier 1, and the shark must still be in
        // its bite state.
        assertEquals(100, bleeding.m_19557_());
        assertEquals(1, bleeding.m_19564_());
        assertEquals(ZombieSharkEntity.STATE_BITE, shark.getAnimState());
    }

    @Test
    void sharkWandersInWaterFlopsAshoreDropsFinsAndSpawnsInWater() {
        // pool(10, 50) gives water from y 50 to 63, so a shark at 57 has room in every direction.
        ServerLevel level = pool(10, 50);
        ZombieSharkEntity shark = shark(level, 0.5, 57);
        double swum = 0;
        for (int i = 0; i < 400; i++) {
            double x = shark.m_20185_();
            double z = shark.m_20189_();
            level.tickHost();
            // Only horizontal movement is summed, so bobbing up and down does not count as
            // wandering.
            swum += Math.hypot(shark.m_20185_() - x, shark.m_20189_() - z);
            assertTrue(shark.m_20069_());
        }
        assertTrue(swum > 3.0, "wandered " + swum);

        ServerLevel land = flatLevel();
        // Beached on dry flat ground; a peak above 64.5 within 20 ticks shows it hopped.
        ZombieSharkEntity beached = shark(land, 10.5, 64);
        double highest = 0;
        for (int i = 0; i < 20; i++) {
            land.tickHost();
            highest = Math.max(highest, beached.m_20186_());
        }
        assertTrue(highest > 64.5, "hops");
        assertTrue(heard(land, SoundEvents.f_12004_) > 1, "flops");

        // 1000 damage kills it at once, so its drops can be counted in the same tick.
        beached.m_6469_(land.m_269111_().generic(), 1000.0F);
        long fins = Host.dropped(land, NightfallItems.ROTTEN_SHARK_FIN.get());
        assertTrue(fins >= 1 && fins <= 2, "fins " + fins);

        EntityType<ZombieSharkEntity> type = NightfallEntities.ZOMBIE_SHARK.get();
        // In the pool, y 60 has water below it. y 50 rests on the floor layer at 49. (10, 64) is
        // above the water line of 63.
        assertTrue(spawns(type, level, new BlockPos(0, 60, 0)));
        assertFalse(spawns(type, level, new BlockPos(0, 50, 0)), "the block below is no water");
        assertFalse(spawns(type, level, new BlockPos(10, 64, 0)));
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
        // The jelly starts one block above both players so it overlaps them. The second jelly, at
        // y 100, is used only for the drift measurement.
        AeroJellyEntity jelly = jelly(level, 0.5, 65, 0.5);
        AeroJellyEntity high = jelly(level, 0.5, 100, 0.5);
        // Poison must not be there after 9 ticks and must be there after the 10th, which pins the
        // ten-tick contact interval.
        tick(level, 9);
        assertFalse(player.m_21023_(MobEffects.f_19614_));
        level.tickHost();
        MobEffectInstance poison = player.m_21124_(MobEffects.f_19614_);
        // The poison lasts 140 ticks with amplifier 1, and a player with the flag set on its
        // abilities must not receive it.
        assertEquals(140, poison.m_19557_());
        assertEquals(1, poison.m_19564_());
        assertFalse(creative.m_21023_(MobEffects.f_19614_));
        assertTrue(level.sounds.contains(SoundEvents.f_12295_));
        double drift = 0;
        for (int i = 0; i < 300; i++) {
            Vec3 before = high.m_20182_();
            level.tickHost();
            // Total distance in 3D over 300 ticks, so drift in any direction counts.
            drift += before.m_82554_(high.m_20182_());
        }
        assertTrue(drift > 2.0, "drifted " + drift);
    }

    @Test
    void jellyPoisonsWhoHitsItDropsJellyAndRisesOnNaturalSpawns() {
        ServerLevel level = flatLevel();
        ServerPlayer player = player(level, 0.5, 64, 0.5);
        AeroJellyEntity jelly = jelly(level, 2.5, 64, 0.5);
        // The player attacks the jelly directly, and that hit alone must poison the attacker for
        // 140 ticks.
        player.m_5706_(jelly);
        assertEquals(140, player.m_21124_(MobEffects.f_19614_).m_19557_());
        jelly.m_6469_(level.m_269111_().playerAttack(player), 1000.0F);
        long drops = Host.dropped(level, NightfallItems.AERO_JELLY.get());
        assertTrue(drops >= 1 && drops <= 3, "jelly " + drops);

        AeroJellyEntity natural = jelly(level, 0.5, 64, 0.5);
        // A natural spawn must lift the jelly from 64 into 84 to just under 94, while a spawn-egg
        // spawn leaves it at 64.
        natural.m_6518_(level, level.m_6436_(natural.m_20183_()), MobSpawnType.NATURAL, null, null);
        assertTrue(natural.m_20186_() >= 84 && natural.m_20186_() < 94, "y " + natural.m_20186_());
        AeroJellyEntity hatched = jelly(level, 0.5, 64, 0.5);
        hatched.m_6518_(level, level.m_6436_(hatched.m_20183_()), MobSpawnType.SPAWN_EGG, null, null);
        assertEquals(64, hatched.m_20186_());

        EntityType<AeroJellyEntity> type = NightfallEntities.AERO_JELLY.get();
        BlockPos pos = new BlockPos(0, 64, 0);
        assertTrue(spawns(type, level, pos));
        // Column x 40 has no ground according to the message, so the placement check fails there.
        assertFalse(spawns(type, level, new BlockPos(40, 64, 0)), "no ground in that column");
        // A block 30 above the spawn position, at y 94, roofs the column and blocks the spawn.
        level.m_46597_(pos.m_6630_(30), Blocks.f_50075_.m_49966_());
        assertFalse(spawns(type, level, pos), "roofed");
    }

    /** Puts the stack in the player's main hand and uses it there, as the host does on a right click. */
    static InteractionResult use(ServerLevel level, Player player, ItemStack stack) {
        // The stack goes into the main hand before use, so item code that reads the player's hand
        // sees it.
        player.m_8061_(EquipmentSlot.MAINHAND, stack);
        return stack.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).m_19089_();
    }

    static List<String> tooltip(ItemStack stack, ServerLevel level) {
        List<Component> lines = new ArrayList<>();
        // Tooltip components become plain strings, so tests can match a line such as "Loaded".
        stack.m_41720_().m_7373_(stack, level, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void launcherChargesWithJellyLoadsAfter25TicksAndFiresOnce() {
        ServerLevel level = flatLevel();
        ServerPlayer player = player(level, 0.5, 64, 0.5);
        ItemStack launcher = new ItemStack(NightfallItems.SHARK_JELLY_LAUNCHER.get());
        // With no jelly, use fails and the player does not start using the item.
        assertEquals(InteractionResult.FAIL, use(level, player, launcher), "no jelly");
        assertFalse(player.m_6117_());
        // Two jelly are added. The stack is read from slot 1, where the test expects the add to
        // put it with the launcher in the hand slot.
        player.m_150109_().m_36054_(new ItemStack(NightfallItems.AERO_JELLY.get(), 2));
        ItemStack jelly = player.m_150109_().m_8020_(1);
        assertEquals(InteractionResult.CONSUME, use(level, player, launcher));
        assertTrue(player.m_6117_());
        assertTrue(level.sounds.contains(NightfallSounds.SHARK_MISSILE_CHARGE.get()));
        // Released after 24 ticks, one short of the 25 needed, so the launcher stays empty and
        // both jelly remain.
        tick(level, 24);
        player.m_21253_();
        assertFalse(SharkJellyLauncherItem.isCharged(launcher), "released early");
        assertEquals(2, jelly.m_41613_());
        assertFalse(tooltip(launcher, level).contains("Loaded"));

        use(level, player, launcher);
        // After 25 ticks the release loads it, uses one jelly, plays the load sound and shows
        // "Loaded" in the tooltip.
        tick(level, 25);
        player.m_21253_();
        assertTrue(SharkJellyLauncherItem.isCharged(launcher));
        assertEquals(1, jelly.m_41613_());
        assertTrue(level.sounds.contains(NightfallSounds.SHARK_MISSILE_LOAD.get()));
        assertTrue(tooltip(launcher, level).contains("Loaded"));

        // A loaded launcher fires at once without charging. It spawns one missile, takes 1 damage
        // and is left unloaded.
        assertEquals(InteractionResult.CONSUME, use(level, player, launcher));
        assertFalse(player.m_6117_(), "a loaded launcher fires instead of charging");
        assertEquals(1, level.entities.stream().filter(e -> e instanceof AeroJellyMissileEntity).count());
        assertEquals(1, launcher.m_41773_());
        assertFalse(SharkJellyLauncherItem.isCharged(launcher));
        assertTrue(level.sounds.contains(NightfallSounds.SHARK_MISSILE_SHOOT.get()));

        ServerPlayer creative = player(level, 3.5, 64, 0.5);
        // With the same ability flag set, charging loads the launcher with no jelly in the
        // inventory.
        creative.m_150110_().f_35937_ = true;
        ItemStack other = new ItemStack(NightfallItems.SHARK_JELLY_LAUNCHER.get());
        assertEquals(InteractionResult.CONSUME, use(level, creative, other));
        tick(level, 25);
        creative.m_21253_();
        assertTrue(SharkJellyLauncherItem.isCharged(other), "creative loads without jelly");
    }

    /** A player at (0.5, 64, 0.5) looking along +z fires a loaded launcher; ticks until the missile is gone. */
    static void fire(ServerLevel level, ServerPlayer player) {
        ItemStack launcher = new ItemStack(NightfallItems.SHARK_JELLY_LAUNCHER.get());
        // Marked loaded up front, so one use fires without charging.
        SharkJellyLauncherItem.setCharged(launcher, true);
        use(level, player, launcher);
        // Ticks until no missile remains, capped at 40, so a missile that never bursts fails the
        // next assertion.
        for (int i = 0; i < 40 && level.entities.stream().anyMatch(e -> e instanceof AeroJellyMissileEntity); i++) {
            level.tickHost();
        }
        assertFalse(level.entities.stream().anyMatch(e -> e instanceof AeroJellyMissileEntity), "burst and gone");
        // Only multi-particle bursts count: exactly two, of 25 then 35 particles, in that order.
        assertEquals(List.of(25, 35), level.particles.stream().map(p -> p.count()).filter(c -> c > 1).toList());
        assertTrue(level.sounds.contains(SoundEvents.f_12389_) && level.sounds.contains(SoundEvents.f_144205_));
    }

    @Test
    void missileHitsForEightFromItsOwnerFreezesAndBurstsOnAnyImpact() {
        ServerLevel level = flatLevel();
        // The target is 6 blocks ahead along z, lifted to 64.8 into the missile's path.
        AeroJellyEntity target = jelly(level, 0.5, 64.8, 6.5);
        ServerPlayer player = player(level, 0.5, 64, 0.5);
        fire(level, player);
        // A hit must take exactly 8 health, within 1e-4, and record the shooter as the last
        // attacker.
        assertEquals(target.m_21233_() - 8.0F, target.m_21223_(), 1.0E-4);
        assertSame(player, target.m_21188_());
        assertFalse(player.m_21023_(MobEffects.f_19614_), "a thrown hit is no touch: the jelly poisons nobody");
        assertEquals(600, target.m_21124_(NightfallEffects.JELLY_FREEZE.get()).m_19557_());

        ServerLevel walled = flatLevel();
        // A block at z 4 stands between shooter and air; fire still asserts the burst, showing a
        // block impact bursts too.
        walled.m_46597_(new BlockPos(0, 65, 4), Blocks.f_50075_.m_49966_());
        fire(walled, player(walled, 0.5, 64, 0.5));
    }

    @Test
    void jellyFreezeZeroesSpeedKeepsFrozenAndStopsAllButFalling() {
        ServerLevel level = flatLevel();
        ServerPlayer player = player(level, 0.5, 70, 0.5);
        double speed = player.m_21133_(Attributes.f_22279_);
        player.m_7292_(new MobEffectInstance(NightfallEffects.JELLY_FREEZE.get(), 20, 0));
        // Applying the effect must set the speed attribute to zero at once.
        assertEquals(0.0, player.m_21133_(Attributes.f_22279_));
        // Velocity of 0.5 on every axis is pushed; one tick later x, z and y are unchanged and the
        // frozen counter reads 140.
        player.m_20334_(0.5, 0.5, 0.5);
        level.tickHost();
        assertEquals(0.5, player.m_20185_());
        assertEquals(0.5, player.m_20189_());
        assertEquals(70.0, player.m_20186_(), "no rise");
        assertEquals(140, player.m_146888_());
        // On the second tick the player drops below 70, so falling is the one motion the effect
        // lets through.
        level.tickHost();
        assertTrue(player.m_20186_() < 70.0, "but it falls");
        assertEquals(140, player.m_146888_());
        // 21 ticks after the 20-tick effect was applied it is gone and speed is back to the stored
        // value.
        tick(level, 19);
        assertFalse(player.m_21023_(NightfallEffects.JELLY_FREEZE.get()));
        assertEquals(speed, player.m_21133_(Attributes.f_22279_));
    }

    @Test
    void sharkFinSoupGivesItsTwoEffectsAndLeavesABowl() {
        ServerLevel level = flatLevel();
        ServerPlayer player = player(level, 0.5, 64, 0.5);
        use(level, player, new ItemStack(NightfallItems.SHARK_FIN_SOUP.get()));
        // 32 ticks of use finish eating. The main hand then holds the leftover item, and two
        // effects must be present: 200 ticks with amplifier 1, and 100 ticks with amplifier 0.
        tick(level, 32);
        assertTrue(player.m_21205_().m_150930_(Items.f_42399_));
        MobEffectInstance first = player.m_21124_(MobEffects.f_19605_);
        MobEffectInstance second = player.m_21124_(MobEffects.f_19597_);
        assertEquals(List.of(200, 1, 100, 0),
                List.of(first.m_19557_(), first.m_19564_(), second.m_19557_(), second.m_19564_()));
    }
}
