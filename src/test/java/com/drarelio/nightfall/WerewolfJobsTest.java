/*
 * Drives werewolves, and a fang dagger, through a level that the host ticks, and checks who gets
 * hunted, the howl on a new target, alternating claws with bleeding, biting a pillar away, drops,
 * the saved howl cooldown, spawn rules and dagger damage. Each test builds its own floor with
 * flatLevel and places mobs with werewolf, spawn and player. It reads results from what the level
 * records: sounds in order, the block map and item drops. Many checks depend on exact tick counts,
 * so an extra tick between steps shifts what the test expects.
 */
package com.drarelio.nightfall;

import static com.drarelio.nightfall.Host.player;
import static com.drarelio.nightfall.Host.spawn;
import static com.drarelio.nightfall.Host.tick;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarelio.nightfall.entity.werewolf.WerewolfEntity;
import com.drarelio.nightfall.registry.NightfallBlocks;
import com.drarelio.nightfall.registry.NightfallEffects;
import com.drarelio.nightfall.registry.NightfallEntities;
import com.drarelio.nightfall.registry.NightfallItems;
import com.drarelio.nightfall.registry.NightfallSounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The werewolf's jobs and its fang dagger, run in a stand-in level ticked by the host. */
class WerewolfJobsTest {

    /** A level with a floor of iron blocks at y 63, 12 blocks each way. */
    static ServerLevel flatLevel() {
        ServerLevel level = Host.overworld();
        // Both bounds are inclusive, so the floor is 25 by 25 blocks (625 in all), centred on the
        // origin column.
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) {
                level.m_46597_(new BlockPos(x, 63, z), Blocks.f_50075_.m_49966_());
            }
        }
        return level;
    }

    static WerewolfEntity werewolf(ServerLevel level) {
        // 0.5 puts it in the middle of block (0, 64, 0), standing on the floor at y 63.
        return spawn(NightfallEntities.WEREWOLF.get(), level, 0.5, 64, 0.5);
    }

    /** Ticks until the mob has a target, putting the held ones back where they were before each tick. */
    static LivingEntity targetOf(ServerLevel level, Mob mob, LivingEntity... held) {
        // Spots are taken once, before any tick, so each held entity goes back to its starting
        // place, not to where it was one tick earlier.
        List<Vec3> spots = Arrays.stream(held).map(LivingEntity::m_20182_).toList();
        // Gives up after 100 ticks and then returns whatever target it has, which may be null.
        for (int t = 0; t < 100 && mob.m_5448_() == null; t++) {
            for (int i = 0; i < held.length; i++) {
                held[i].m_6034_(spots.get(i).f_82479_, spots.get(i).f_82480_, spots.get(i).f_82481_);
            }
            level.tickHost();
        }
        return mob.m_5448_();
    }

    static boolean spawns(EntityType<? extends Entity> type, ServerLevel level, BlockPos pos) {
        // Uses the level's own random source, so a rule with chance in it can vary from run to
        // run.
        return SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, pos, level.f_46441_);
    }

    static long heard(ServerLevel level, SoundEvent sound) {
        // Matches by identity and counts every play, so one howl gives exactly 1.
        return level.sounds.stream().filter(s -> s == sound).count();
    }

    @Test
    void werewolfHuntsAllButCapWearersAndWerewolvesUntilACapWearerHurtsIt() {
        ServerLevel level = flatLevel();
        WerewolfEntity werewolf = werewolf(level);
        // A second werewolf four blocks west, to show werewolves leave each other alone.
        spawn(NightfallEntities.WEREWOLF.get(), level, -3.5, 64, 0.5);
        ServerPlayer capped = player(level, 6.5, 64, 0.5);
        capped.m_8061_(EquipmentSlot.HEAD, new ItemStack(NightfallItems.WEREWOLF_CAP.get()));
        // A hundred ticks with no target is the proof that neither the capped player nor the other
        // werewolf is picked.
        tick(level, 100);
        assertNull(werewolf.m_5448_(), "neither the cap wearer nor the other werewolf is hunted");

        // Two ticks after the hit are enough for the werewolf to turn on the one who hurt it.
        capped.m_5706_(werewolf);
        tick(level, 2);
        assertSame(capped, werewolf.m_5448_(), "a cap wearer who hurts it is hunted");

        // A fresh level, so the first level's werewolves and capped player play no part.
        ServerLevel second = flatLevel();
        WerewolfEntity hunter = werewolf(second);
        ServerPlayer bare = player(second, 8.5, 64, 0.5);
        assertSame(bare, targetOf(second, hunter));

        ServerLevel third = flatLevel();
        WerewolfEntity other = werewolf(third);
        Entity shark = spawn(NightfallEntities.ZOMBIE_SHARK.get(), third, 8.5, 64, 0.5);
        assertSame(shark, targetOf(third, other), "any living thing that is no werewolf is hunted");
    }

    @Test
    void newTargetMakesItHowlSlowlyWithoutClawing() {
        ServerLevel level = flatLevel();
        WerewolfEntity werewolf = werewolf(level);
        ServerPlayer player = player(level, 6.5, 64, 0.5);
        assertSame(player, targetOf(level, werewolf));
        // The howl starts on the same tick the target is taken.
        assertEquals(WerewolfEntity.STATE_HOWLING, werewolf.getAnimState());
        assertTrue(level.sounds.contains(NightfallSounds.WEREWOLF_HOWL.get()));
        double fastest = 0;
        // The 38 ticks here, plus the tick on which the target was taken, stay inside the howl.
        // The two extra ticks below carry it past its end.
        for (int i = 0; i < 38; i++) {
            level.tickHost();
            assertTrue(werewolf.isHowling());
            // Only x and z speed is measured, so falling or settling onto the floor does not
            // count.
            fastest = Math.max(fastest, Math.hypot(werewolf.m_20184_().f_82479_, werewolf.m_20184_().f_82481_));
        }
        assertTrue(fastest > 0 && fastest < 0.05, "slowed to 0.15 while howling: " + fastest);
        // Health still equal to its maximum means no claw landed.
        assertEquals(player.m_21233_(), player.m_21223_(), "no claw while howling");
        assertFalse(level.sounds.contains(NightfallSounds.WEREWOLF_SWIPE.get()));
        tick(level, 2);
        assertFalse(werewolf.isHowling(), "the howl lasts 40 ticks");

        // Cooldown 300: a new target within it brings no second howl.
        werewolf.m_6710_(null);
        ServerPlayer next = player(level, -6.5, 64, 0.5);
        werewolf.m_6710_(next);
        assertFalse(werewolf.isHowling());
        assertEquals(1, heard(level, NightfallSounds.WEREWOLF_HOWL.get()));
    }

    @Test
    void clawAlternatesArmsAndMakesTheTargetBleed() {
        ServerLevel level = flatLevel();
        ServerPlayer player = player(level, 2.5, 64, 0.5);
        WerewolfEntity werewolf = werewolf(level);
        List<Integer> swings = new ArrayList<>();
        // Stops at the second swing, or after 200 ticks if two never come.
        for (int i = 0; i < 200 && swings.size() < 2; i++) {
            // Counting swipe sounds before and after one tick shows whether a swing happened on
            // that tick.
            long swipes = heard(level, NightfallSounds.WEREWOLF_SWIPE.get());
            level.tickHost();
            if (heard(level, NightfallSounds.WEREWOLF_SWIPE.get()) > swipes) {
                swings.add(werewolf.getAnimState());
                MobEffectInstance bleeding = player.m_21124_(NightfallEffects.BLEEDING.get());
                assertNotNull(bleeding, "the first claw lands and makes the target bleed");
                assertEquals(0, bleeding.m_19564_());
                if (swings.size() == 1) {
                    assertEquals(80, bleeding.m_19557_());
                    // The first claw takes 16 health off the player.
                    assertEquals(player.m_21233_() - 16.0F, player.m_21223_(), 1.0E-4);
                } else {
                    // The second claw, 9 ticks on, is turned away by the hurt cooldown: no new bleeding.
                    assertEquals(71, bleeding.m_19557_());
                }
            }
        }
        // The first swing uses the right arm and the second the left.
        assertEquals(List.of(WerewolfEntity.STATE_RIGHT_CLAW, WerewolfEntity.STATE_LEFT_CLAW), swings);
    }

    /** The player stands on a pillar (three blocks over the floor, which it replaces) out of reach. */
    static ServerPlayer onPillar(ServerLevel level, Block block) {
        // Four blocks, from y 63 to 66: one takes the place of the floor block and three stand
        // above it, so the player at y 67 stands on top.
        for (int y = 63; y <= 66; y++) {
            level.m_46597_(new BlockPos(2, y, 0), block.m_49966_());
        }
        return player(level, 2.5, 67, 0.5);
    }

    @Test
    void unreachableTargetMakesItBiteThePillarAwayAfterTheHowl() {
        ServerLevel level = flatLevel();
        WerewolfEntity werewolf = werewolf(level);
        Block lunarium = NightfallBlocks.LUNARIUM_BLOCK.get();
        ServerPlayer player = onPillar(level, lunarium);
        // Starts at the pillar's four blocks. The loop runs until one is gone or 300 ticks pass.
        long left = 4;
        for (int i = 0; i < 300 && left == 4; i++) {
            // Read before the tick, so a bite on a tick that began mid-howl fails the check.
            boolean howling = werewolf.isHowling();
            level.tickHost();
            // Counts every lunarium block in the level's block map. Only the pillar is made of it.
            left = level.blocks.values().stream().filter(s -> s.m_60713_(lunarium)).count();
            assertTrue(left == 4 || !howling, "no bite while howling");
        }
        // Exactly one block was bitten away before the loop stopped.
        assertEquals(3, left);
        assertSame(player, werewolf.m_5448_());
        assertTrue(level.sounds.contains(NightfallSounds.WEREWOLF_BITE.get()));
        assertEquals(1, Host.dropped(level, lunarium.m_5456_()), "the bitten block drops");
    }

    @Test
    void protectedAndTooHardBlocksAreNeverBitten() {
        // Four named blocks plus two newly built ones, given 60 and -1 as their first property
        // values. The note below treats both built blocks as too hard.
        List<Block> named = List.of(Blocks.f_50752_, Blocks.f_50080_, Blocks.f_50723_, Blocks.f_220863_);
        List<Block> all = new ArrayList<>(named);
        all.add(new Block(BlockBehaviour.Properties.m_284310_().m_60913_(60.0F, 1200.0F)));
        all.add(new Block(BlockBehaviour.Properties.m_284310_().m_60913_(-1.0F, 3600000.0F)));
        for (Block block : all) {
            ServerLevel level = flatLevel();
            WerewolfEntity werewolf = werewolf(level);
            onPillar(level, block);
            // 150 ticks leave time for the 40-tick howl and for bite attempts after it.
            tick(level, 150);
            assertTrue(level.m_8055_(new BlockPos(2, 66, 0)).m_60713_(block), block + " stays");
            // The named blocks are not even tried; too hard ones are tried and refused.
            assertEquals(!named.contains(block), level.sounds.contains(NightfallSounds.WEREWOLF_BITE.get()));
            // A direct bite on a pillar block at y 64 must also be refused, whatever the goal did.
            assertFalse(werewolf.performBlockBite(new BlockPos(2, 64, 0)), block + " is refused");
        }
    }

    @Test
    void werewolfDropsFangsAndFurKeepsItsHowlCooldownAndSpawnsInOverworldNights() {
        ServerLevel level = flatLevel();
        WerewolfEntity werewolf = werewolf(level);
        ServerPlayer player = player(level, 4.5, 64, 0.5);
        // 1000 damage kills it at once, so its drops are rolled.
        werewolf.m_6469_(player.m_269291_().playerAttack(player), 1000.0F);
        long fangs = Host.dropped(level, NightfallItems.WEREWOLF_FANG.get());
        long fur = Host.dropped(level, NightfallItems.WEREWOLF_FUR.get());
        // Fangs fall between 1 and 3 and fur between 2 and 5 per kill.
        assertTrue(fangs >= 1 && fangs <= 3, "fangs " + fangs);
        assertTrue(fur >= 2 && fur <= 5, "fur " + fur);

        WerewolfEntity howler = werewolf(level);
        howler.m_6710_(player);
        // Ten ticks after the howl starts, the 300 cooldown has counted down to 290.
        tick(level, 10);
        CompoundTag saved = howler.m_20240_(new CompoundTag());
        assertEquals(290, saved.m_128451_("HowlCooldown"));
        // A new werewolf that takes the saved tag gets the cooldown. Its new target then brings no
        // howl.
        WerewolfEntity loaded = werewolf(level);
        loaded.m_20258_(saved);
        loaded.m_6710_(player);
        assertFalse(loaded.isHowling(), "the loaded cooldown holds the howl back");

        EntityType<WerewolfEntity> type = NightfallEntities.WEREWOLF.get();
        BlockPos pos = new BlockPos(0, 64, 0);
        // Under a roof it is dark enough for any monster, so only the werewolf's own rule decides.
        level.m_46597_(pos.m_6630_(6), Blocks.f_50075_.m_49966_());
        // 37000 is a second day's 13000, so night is judged by the time within a day; 6000 and
        // 23001 fall outside night.
        level.m_8615_(6000);
        assertFalse(spawns(type, level, pos), "day");
        level.m_8615_(24000 + 13000);
        assertTrue(spawns(type, level, pos), "night");
        level.m_8615_(23001);
        assertFalse(spawns(type, level, pos), "dawn");
        // A nether level with a floor under the spot, at time 18000, still gives no spawn, because
        // the rule is for overworld nights only.
        ServerLevel nether = new ServerLevel(Level.f_46429_);
        nether.m_46597_(pos.m_7495_(), Blocks.f_50075_.m_49966_());
        nether.m_8615_(18000);
        assertFalse(spawns(type, nether, pos));
    }

    @Test
    void fangDaggerHitsForDiamondSwordBasePlusTenAndSwipes() {
        ServerLevel level = flatLevel();
        WerewolfEntity werewolf = werewolf(level);
        ServerPlayer player = player(level, 2.5, 64, 0.5);
        player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(NightfallItems.WEREWOLF_FANG_DAGGER.get()));
        player.m_5706_(werewolf);
        // The player's base 1, the diamond tier's 3 and the dagger's own 10.
        assertEquals(werewolf.m_21233_() - 14.0F, werewolf.m_21223_(), 1.0E-4);
        // The swipe is recorded at the werewolf's x and z, not at the player's.
        assertTrue(level.soundRecords.stream().anyMatch(r -> r.sound() == NightfallSounds.WEREWOLF_SWIPE.get()
                && r.x() == werewolf.m_20185_() && r.z() == werewolf.m_20189_()), "swipe at the target");
        // One hit leaves a damage value of 1 on the held dagger.
        assertEquals(1, player.m_21205_().m_41773_(), "the sword base wears it");
    }
}
