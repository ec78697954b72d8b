/*
 * Drives the vampire dragon, the blood wyrm variant, the wyrm egg, the spawn egg, both corpse
 * kinds and the sanguine arrow through a level ticked by hand with tickHost. The checks cover
 * spawn placement, sleep and waking, target choice, breath, melee healing and bleeding, feeding,
 * the boss bar, what a death leaves behind, and saving and loading. Each test gets its level from
 * level(dayTime) and places entities with add, dragon or wyrm, each of which lays a block under
 * the entity. Results are read back through all, drops, heights, count and only, which filter the
 * level's entity list by class or by item. Random outcomes are checked over hundreds of trials
 * against bounds set around their expected counts.
 */
package com.drarelio.nightfall;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarelio.nightfall.entity.boss.BloodWyrmCorpseEntity;
import com.drarelio.nightfall.entity.boss.InfectedDragonCorpseEntity;
import com.drarelio.nightfall.entity.boss.SanguinarchEntity;
import com.drarelio.nightfall.entity.dragon.BloodWyrmEggEntity;
import com.drarelio.nightfall.entity.dragon.VampireDragonEntity;
import com.drarelio.nightfall.entity.projectile.SanguineArrowEntity;
import com.drarelio.nightfall.network.NightfallPacketHandler;
import com.drarelio.nightfall.network.packet.ClientboundDragonBreathPacket;
import com.drarelio.nightfall.registry.NightfallEffects;
import com.drarelio.nightfall.registry.NightfallEntities;
import com.drarelio.nightfall.registry.NightfallItems;
import com.github.alexthe666.iceandfire.item.IafItemRegistry;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import org.junit.jupiter.api.Test;

/** The vampire dragon, its egg, the corpses and the sanguine arrow, in levels ticked by the host loop. */
class VampireDragonJobsTest {

    /**
     * Takes the overworld from Host and hands it dayTime before returning it; the tests pass 1000
     * for the daytime cases and 13000 or 14000 for night.
     */
    static ServerLevel level(long dayTime) {
        ServerLevel level = Host.overworld();
        level.m_8615_(dayTime);
        return level;
    }

    /** A block to stand on at (x, 63, z), so that what is put there stays at y 64. */
    static void ground(ServerLevel level, double x, double z) {
        // The block always goes at y 63 whatever x and z are, so every caller that wants a floor
        // puts its entity at y 64.
        level.m_46597_(BlockPos.m_274561_(x, 63, z), Blocks.f_50080_.m_49966_());
    }

    /**
     * The entity is positioned at (x, 64, z) with both rotations 0, and its ground block is laid
     * before it is added to the level, so it has a floor from its first tick.
     */
    static <T extends Entity> T add(ServerLevel level, EntityType<T> type, double x, double z) {
        T entity = type.m_20615_(level);
        entity.m_7678_(x, 64, z, 0, 0);
        ground(level, x, z);
        level.m_7967_(entity);
        return entity;
    }

    /**
     * updateAttributes runs after setAgeInDays, so the stats follow the new age; the tests rely on
     * 60 days giving stage 3, 99 stage 4 and 100 stage 5.
     */
    static VampireDragonEntity dragon(ServerLevel level, double x, double z, int days) {
        VampireDragonEntity dragon = add(level, NightfallEntities.VAMPIRE_DRAGON.get(), x, z);
        dragon.setAgeInDays(days);
        dragon.updateAttributes();
        return dragon;
    }

    /**
     * Sets only the blood wyrm flag on a freshly added dragon, with no age set and no
     * updateAttributes call.
     */
    static VampireDragonEntity wyrm(ServerLevel level, double x, double z) {
        VampireDragonEntity wyrm = add(level, NightfallEntities.VAMPIRE_DRAGON.get(), x, z);
        wyrm.setBloodWyrm(true);
        return wyrm;
    }

    /**
     * Filters the item entities on the level by the item their stack holds, in the order of the
     * level's entity list; callers that read get(0) expect a single stack.
     */
    static List<ItemEntity> drops(Level level, Item item) {
        return all(level, ItemEntity.class).stream().filter(drop -> drop.m_32055_().m_150930_(item)).toList();
    }

    /** Heights of the dropped stacks of the item, lowest first. */
    static List<Double> heights(Level level, Item item) {
        // Sorting makes the result independent of spawn order, so two eggs compare as [64.0, 64.5]
        // whichever was dropped first.
        return drops(level, item).stream().map(Entity::m_20186_).sorted().toList();
    }

    static <T> List<T> all(Level level, Class<T> type) {
        // Reads the level's entities field directly and keeps every instance of the class,
        // subclasses included, so all(level, AbstractArrow.class) also finds sanguine arrows.
        return level.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    static long count(Level level, Class<?> type) {
        return all(level, type).size();
    }

    /**
     * Fails unless exactly one entity of the class exists, so a stray second dragon or egg is
     * caught here rather than ignored.
     */
    static <T> T only(Level level, Class<T> type) {
        assertEquals(1, count(level, type));
        return all(level, type).get(0);
    }

    @Test
    void spawnRuleAndFinalizeSpawnAges() {
        // Under a roof, so that by day the host's darkness check passes and the mod's night check decides.
        BiFunction<ServerLevel, BlockPos, Boolean> rule = (l, pos) -> SpawnPlacements.m_217074_(
                NightfallEntities.VAMPIRE_DRAGON.get(), l, MobSpawnType.NATURAL, pos, l.f_46441_);
        ServerLevel level = level(13000);
        BlockPos pos = new BlockPos(0, 64, 0);
        ground(level, 0, 0);
        level.m_46597_(pos.m_6630_(6), Blocks.f_50080_.m_49966_());
        // At 13000 and at 23000 the rule passes and at 12999 and 23001 it fails, so the night
        // window includes both of its ends.
        assertTrue(rule.apply(level, pos));
        level.m_8615_(23000);
        assertTrue(rule.apply(level, pos));
        for (long day : new long[] {12999, 23001}) {
            level.m_8615_(day);
            assertFalse(rule.apply(level, pos), "day " + day);
        }
        level.m_8615_(14000);
        assertFalse(rule.apply(level, new BlockPos(5, 64, 5)), "nothing to stand on");
        // Dragons at 90 and 120 blocks along x leave only the first within 96 of the spot, so the
        // rule still passes; a third at 90 along z makes two in range and the rule then fails.
        dragon(level, 90, 0, 10);
        dragon(level, 120, 0, 10);
        assertTrue(rule.apply(level, pos), "one dragon within 96 blocks");
        dragon(level, 0, -90, 10);
        assertFalse(rule.apply(level, pos), "two within 96 blocks");
        // A second level under the key in Level.f_46429_, given night and a floor, leaves only its
        // dimension to fail the rule.
        ServerLevel nether = new ServerLevel(Level.f_46429_);
        nether.m_8615_(14000);
        ground(nether, 0, 0);
        assertFalse(rule.apply(nether, pos), "not the overworld");

        // Indexed by age in days from 0 to 60, so an age above 60 from the finalize step throws
        // here instead of passing unnoticed.
        int[] ages = new int[61];
        for (int i = 0; i < 600; i++) {
            VampireDragonEntity dragon = NightfallEntities.VAMPIRE_DRAGON.get().m_20615_(level);
            dragon.m_6518_(level, level.m_6436_(pos), MobSpawnType.NATURAL, null, null);
            ages[dragon.getAgeInDays()]++;
            assertEquals(dragon.m_21233_(), dragon.m_21223_());
        }
        // 45% 10 days, 35% 35, 20% 60 (bounds about four deviations wide)
        assertEquals(600, ages[10] + ages[35] + ages[60]);
        // The expected counts are 600 times each share: 270, 210 and 120, each with its own bound.
        assertTrue(Math.abs(ages[10] - 270) < 50 && Math.abs(ages[35] - 210) < 48 && Math.abs(ages[60] - 120) < 40);

        // The wyrm check runs once with no tolerance, so for a wyrm the finalize step must give
        // the same age and stats on every run.
        VampireDragonEntity wyrm = wyrm(level, 0, 0);
        wyrm.m_6518_(level, level.m_6436_(pos), MobSpawnType.NATURAL, null, null);
        assertEquals(List.of(150.0, 1024.0, 1024.0, 42.0, 24.0, 0.9), List.of((double) wyrm.getAgeInDays(),
                (double) wyrm.m_21223_(), wyrm.m_21133_(Attributes.f_22276_), wyrm.m_21133_(Attributes.f_22281_),
                wyrm.m_21133_(Attributes.f_22284_), wyrm.m_21133_(Attributes.f_22278_)));
    }

    @Test
    void sleepsByDayUntilNightAHitATargetOrTheWakeCommand() {
        // Four wyrms 200 blocks apart, one for each cause of waking; byNight gets none of the
        // three causes and so must still be asleep after the others wake.
        ServerLevel level = level(1000);
        VampireDragonEntity byNight = wyrm(level, 0, 0);
        VampireDragonEntity byHit = wyrm(level, 200, 0);
        VampireDragonEntity byTarget = wyrm(level, 400, 0);
        VampireDragonEntity byCommand = wyrm(level, 600, 0);
        ServerPlayer player = Host.player(level);
        // The player stands 6 blocks from byHit and then damages it, and byHit is expected to take
        // that player as its target.
        player.m_6034_(200, 64, 6);
        level.tickHost();
        assertTrue(byNight.m_5803_() && byHit.m_5803_() && byTarget.m_5803_() && byCommand.m_5803_());
        byHit.m_6469_(level.m_269111_().playerAttack(player), 1.0F);
        byTarget.m_6710_(add(level, Cow.TYPE, 404, 0));
        byCommand.setCommand(2);
        level.tickHost();
        assertFalse(byHit.m_5803_() || byTarget.m_5803_() || byCommand.m_5803_());
        assertSame(player, byHit.m_5448_());
        assertTrue(byNight.m_5803_());
        // Only after the time moves to 14000 and one more tick passes does byNight wake, so night
        // alone is enough to end its sleep.
        level.m_8615_(14000);
        level.tickHost();
        assertFalse(byNight.m_5803_());
    }

    /** Whether an awake dragon at night picks the entity put next to it (after relate ties them). */
    private static boolean picks(Function<ServerLevel, LivingEntity> place,
                                 BiConsumer<VampireDragonEntity, LivingEntity> relate) {
        // An awake 60-day dragon at the origin at night; the candidate is put 6 blocks along x.
        ServerLevel level = level(14000);
        VampireDragonEntity dragon = dragon(level, 0, 0, 60);
        LivingEntity candidate = place.apply(level);
        candidate.m_6034_(6, 64, 0);
        // The floor spans -24 to 23 on both axes: i / 48 - 24 runs from -24 for i = 0 to 23 for i
        // = 2303, and i % 48 - 24 covers the same range.
        for (int i = 0; i < 48 * 48; i++) {
            ground(level, i / 48 - 24, i % 48 - 24); // a floor, so that nothing walks off out of reach
        }
        // The candidate is positioned before it is added, and relate runs afterwards, so taming or
        // mounting happens with both already in the level.
        level.m_7967_(candidate);
        relate.accept(dragon, candidate);
        // Ticks until the dragon holds a target, at most 200 ticks; a candidate that is never
        // picked leaves null after the full 200.
        for (int i = 0; i < 200 && dragon.m_5448_() == null; i++) {
            level.tickHost();
        }
        // A target other than the candidate means the dragon chose something else on the level,
        // which would make the answer meaningless, so the test fails instead.
        assertTrue(dragon.m_5448_() == null || dragon.m_5448_() == candidate);
        // The candidate must still be above y 63, on the floor, so a false answer cannot come from
        // it having fallen out of reach.
        assertTrue(candidate.m_20186_() > 63.0, candidate.toString());
        return dragon.m_5448_() == candidate;
    }

    private static boolean picks(Function<ServerLevel, LivingEntity> place) {
        return picks(place, (dragon, candidate) -> { });
    }

    @Test
    void targetsPlayersVillagersMonstersAnimalsButNotTheFamilyTheLordPassengersOrTheOwner() {
        assertTrue(picks(ServerPlayer::new));
        assertTrue(picks(Villager.TYPE::m_20615_));
        assertTrue(picks(NightfallEntities.ZOMBIE_SHARK.get()::m_20615_));
        assertTrue(picks(Cow.TYPE::m_20615_));
        assertFalse(picks(NightfallEntities.SANGUINARCH.get()::m_20615_));
        assertFalse(picks(NightfallEntities.VAMPIRE.get()::m_20615_));
        // The owner and rider cases use the same kind of player that the first line shows is
        // picked, so the relation alone is what turns the answer to false.
        assertFalse(picks(ServerPlayer::new, (dragon, player) -> dragon.m_21828_((ServerPlayer) player)), "its owner");
        assertFalse(picks(ServerPlayer::new, (dragon, player) -> player.m_20329_(dragon)), "its rider");
    }

    @Test
    void breathHurtsTheConeHealsACappedShareAndSendsThePacket() {
        // A wyrm: 12 per victim, heals 12% of it, at most 36 in a cycle.
        ServerLevel level = level(14000);
        VampireDragonEntity wyrm = wyrm(level, 0, 0);
        wyrm.m_21051_(Attributes.f_22279_).m_22100_(0.0); // held in place, so no bite comes first
        wyrm.m_21153_(50.0F);
        for (int i = 0; i < 30; i++) {
            add(level, Cow.TYPE, 8 + i / 5 * 2, i % 5 - 2); // 30 cows in the cone, 8 to 18 blocks ahead
        }
        Cow behind = add(level, Cow.TYPE, -12, 0);
        // The channel's list is cleared before breathing, so it holds only what is sent from here
        // on.
        List<SimpleChannel.Sent> sent = NightfallPacketHandler.CHANNEL.sent;
        sent.clear();
        breathe(level, wyrm);
        // Each cow starts at 20 and every cow in the cone ends at 8, 12 less, while the cow behind
        // the wyrm keeps its 20.
        assertEquals(30, all(level, Cow.class).stream().filter(cow -> cow.m_21223_() == 8.0F).count());
        assertEquals(20.0F, behind.m_21223_());
        // Without the cap, 30 victims at 1.44 each would heal 43.2; the cap of 36 takes the wyrm
        // from 50 to 86.
        assertEquals(86.0F, wyrm.m_21223_(), 1.0E-3F, "30 x 1.44 capped at 36");
        SimpleChannel.Sent last = sent.get(sent.size() - 1);
        assertTrue(last.message() instanceof ClientboundDragonBreathPacket);
        // The packet goes to everyone tracking the wyrm and to the wyrm itself, with the wyrm as
        // the distributor's argument.
        assertSame(PacketDistributor.TRACKING_ENTITY_AND_SELF, last.target().distributor());
        assertSame(wyrm, last.target().argument());

        // A stage 3 dragon: 2.5 + 0.8 x 3 = 4.9, heals 10% of it; a target 40 blocks off gets no breath.
        level = level(14000);
        VampireDragonEntity dragon = dragon(level, 0, 0, 60);
        dragon.m_21051_(Attributes.f_22279_).m_22100_(0.0);
        dragon.m_21153_(20.0F);
        // The cow 40 blocks off becomes the target within 300 ticks yet draws no breath, so breath
        // reaches less far than target choice.
        Cow far = add(level, Cow.TYPE, 40, 0);
        for (int i = 0; i < 300; i++) {
            level.tickHost();
        }
        assertSame(far, dragon.m_5448_());
        assertFalse(dragon.isBreathingFire());
        // A cow 10 blocks off, set as the target by hand, takes the breath: 20 - 4.9 = 15.1, and
        // 10% of 4.9, 0.49, heals the dragon from 20 to 20.49.
        Cow near = add(level, Cow.TYPE, 10, 0);
        dragon.m_6710_(near);
        breathe(level, dragon);
        assertEquals(15.1F, near.m_21223_(), 1.0E-4F);
        assertEquals(20.49F, dragon.m_21223_(), 1.0E-4F);
    }

    /**
     * Ticks the level until the dragon reports breathing fire, at most 2000 ticks, and fails if it
     * never does; callers read health on the first tick it is seen breathing.
     */
    private static void breathe(ServerLevel level, VampireDragonEntity dragon) {
        for (int i = 0; i < 2000 && !dragon.isBreathingFire(); i++) {
            level.tickHost();
        }
        assertTrue(dragon.isBreathingFire());
    }

    @Test
    void meleeHealsAShareAndMayGiveBleeding() {
        ServerLevel level = level(14000);
        VampireDragonEntity wyrm = wyrm(level, 0, 0);
        wyrm.m_21153_(50.0F);
        Cow first = add(level, Cow.TYPE, 2, 0);
        // The attack is called directly, not through the AI: 12 damage takes the cow from 20 to 8,
        // and 12% of 12, 1.44, takes the wyrm from 50 to 51.44.
        assertTrue(wyrm.m_7327_(first));
        assertEquals(8.0F, first.m_21223_());
        assertEquals(51.44F, wyrm.m_21223_(), 1.0E-4F, "12% of its attack of 12");
        // An undead target gives neither healing nor bleeding.
        LivingEntity shark = add(level, NightfallEntities.ZOMBIE_SHARK.get(), -2, 0);
        float before = wyrm.m_21223_();
        assertTrue(wyrm.m_7327_(shark));
        assertEquals(before, wyrm.m_21223_());
        assertFalse(shark.m_21023_(NightfallEffects.BLEEDING.get()));

        // Bleeding for 80 ticks on 1 hit in 2 for a wyrm, 1 in 3 otherwise (bounds about four deviations wide).
        VampireDragonEntity dragon = dragon(level, 0, 10, 60);
        // bleeds[0] counts the wyrm's hits and bleeds[1] the other dragon's, since even values of
        // i go to the wyrm.
        int[] bleeds = new int[2];
        for (int i = 0; i < 1200; i++) {
            // Each cow is created but never added to the level; the attack is applied to it
            // directly.
            Cow cow = Cow.TYPE.m_20615_(level);
            (i % 2 == 0 ? wyrm : dragon).m_7327_(cow);
            MobEffectInstance bleeding = cow.m_21124_(NightfallEffects.BLEEDING.get());
            // A bleeding effect adds its reading divided by 80, which is 1 for an 80-tick effect
            // and 0 when there is no effect.
            bleeds[i % 2] += bleeding == null ? 0 : bleeding.m_19557_() / 80;
        }
        // The expected counts are 600 x 1/2 = 300 for the wyrm and 600 x 1/3 = 200 for the dragon.
        assertTrue(Math.abs(bleeds[0] - 300) < 50 && Math.abs(bleeds[1] - 200) < 47, bleeds[0] + "/" + bleeds[1]);
    }

    @Test
    void glassBottleGivesBloodAndFeedingATamedDragonGrowsIt() {
        ServerLevel level = level(14000);
        // The player starts with a held stack of two.
        ServerPlayer player = player(level, new ItemStack(Items.f_42590_, 2));
        player.m_150110_().f_35937_ = true; // creative, so the dragons leave it alone
        VampireDragonEntity wild = dragon(level, 3, 0, 60);
        wild.m_6096_(player, MAIN_HAND);
        assertEquals(2, player.m_21205_().m_41613_(), "creative keeps the bottle");
        player.m_150110_().f_35937_ = false;
        // Out of creative, one use takes the held stack from 2 to 1, and the inventory holds 2
        // blood in all after both uses.
        wild.m_6096_(player, MAIN_HAND);
        assertEquals(1, player.m_21205_().m_41613_());
        assertEquals(2, player.m_150109_().f_35974_.stream()
                .filter(s -> s.m_150930_(NightfallItems.VAMPIRE_DRAGON_BLOOD.get())).mapToInt(ItemStack::m_41613_).sum());

        ItemStack blood = new ItemStack(NightfallItems.VAMPIRE_DRAGON_BLOOD.get(), 3);
        player.m_21008_(MAIN_HAND, blood);
        wild.m_6096_(player, MAIN_HAND);
        assertEquals(60, wild.getAgeInDays(), "an untamed dragon is not fed");
        assertEquals(3, blood.m_41613_());

        VampireDragonEntity wyrm = wyrm(level, -3, 0);
        // At 24 days and health 100, one blood raises the age to 25 and the stats to stage 2, and
        // health rises by 25 to 125.
        wyrm.setAgeInDays(24);
        wyrm.m_21828_(player);
        wyrm.m_21153_(100.0F);
        wyrm.m_6096_(player, MAIN_HAND);
        assertEquals(25, wyrm.getAgeInDays());
        assertEquals(324.8F, wyrm.m_21233_(), 1.0E-3F, "stage 2 stats");
        assertEquals(125.0F, wyrm.m_21223_(), 1.0E-3F);
        assertEquals(2, blood.m_41613_());

        // Once tamed, the wild 60-day dragon also takes IafItemRegistry's dragon meal, growing one
        // day and emptying the hand.
        wild.m_21828_(player);
        player.m_21008_(MAIN_HAND, new ItemStack(IafItemRegistry.DRAGON_MEAL.get()));
        wild.m_6096_(player, MAIN_HAND);
        assertEquals(61, wild.getAgeInDays());
        assertTrue(player.m_21205_().m_41619_());
    }

    @Test
    void bossBarFollowsHealthForAnUntamedWyrmAndHidesOnceTamed() {
        ServerLevel level = level(14000);
        ServerPlayer player = player(level, ItemStack.f_41583_);
        player.m_150110_().f_35937_ = true; // creative: not a target
        VampireDragonEntity wyrm = wyrm(level, 10, 0);
        // A 100-day dragon stands alongside and must add no bar of its own, which the count of 1
        // confirms.
        dragon(level, -10, 0, 100);
        wyrm.m_21153_(75.0F);
        level.tickHost();
        assertEquals(1, player.bossBars.size(), "the wyrm's bar only");
        ServerBossEvent bar = player.bossBars.iterator().next();
        assertTrue(bar.m_8323_());
        assertEquals("entity.nightfall.blood_wyrm", bar.m_18861_().translationKey());
        // A health of 75 reads as 0.5 and 30 as 0.2, so this bar shows the wyrm's health over 150.
        assertEquals(0.5F, bar.m_142717_());
        wyrm.m_21153_(30.0F);
        level.tickHost();
        assertEquals(0.2F, bar.m_142717_());
        // Taming hides the bar and removes the player from it on the next tick.
        wyrm.m_21828_(player);
        level.tickHost();
        assertFalse(bar.m_8323_());
        assertTrue(player.bossBars.isEmpty());
    }

    @Test
    void deathLeavesCorpsesEggsAndCountedDropsAndSendsTheLordToPhaseTwo() {
        ServerLevel level = level(14000);
        ServerPlayer owner = Host.player(level);
        VampireDragonEntity infected = dragon(level, 0, 0, 100);
        infected.m_21828_(owner);
        infected.applyBloodInfection(60_000L);
        infected.m_6469_(level.m_269111_().generic(), 10_000.0F);
        // Its own death code (egg at its feet) and CombatEventHandler.onLivingDeath (egg 0.5 up) both answer.
        assertEquals(2, count(level, InfectedDragonCorpseEntity.class));
        assertEquals(List.of(64.0, 64.5), heights(level, NightfallItems.BLOOD_WYRM_EGG.get()));

        level = level(14000);
        ServerPlayer player = Host.player(level);
        VampireDragonEntity boss = wyrm(level, 0, 0);
        boss.setBloodWyrmBoss(true);
        boss.setCastleOrigin(new BlockPos(100, 70, -50));
        SanguinarchEntity lord = add(level, NightfallEntities.SANGUINARCH.get(), 0, 0);
        // The lord rides the boss before the kill; after the kill it rides nothing.
        assertTrue(lord.m_20329_(boss));
        // A single hit of 5000 player damage brings the corpse, the dismount, phase 2 and the
        // lord's move.
        boss.m_6469_(level.m_269111_().playerAttack(player), 5000.0F);
        assertEquals(1, count(level, BloodWyrmCorpseEntity.class));
        assertNull(lord.m_20202_());
        assertEquals(2, lord.getBossPhase());
        // The castle origin (100, 70, -50) becomes the lord's position at the block centre one
        // higher: (100.5, 71, -49.5).
        assertEquals(new Vec3(100.5, 71, -49.5), lord.m_20182_());
        // Stage 6, no looting: 6 to 12 scales, 18 to 29 bones.
        int scales = drops(level, NightfallItems.VAMPIRE_DRAGON_SCALES.get()).get(0).m_32055_().m_41613_();
        int bones = drops(level, IafItemRegistry.DRAGON_BONE.get()).get(0).m_32055_().m_41613_();
        assertTrue(scales >= 6 && scales <= 12, "scales " + scales);
        assertTrue(bones >= 18 && bones <= 29, "bones " + bones);
    }

    @Test
    void savesAndLoadsWyrmBossAndInfection() {
        // Nothing is ticked here; each dragon goes straight from its set state into a tag and
        // back.
        ServerLevel level = level(1000);
        VampireDragonEntity boss = wyrm(level, 0, 0);
        boss.setBloodWyrmBoss(true);
        boss.m_21153_(700.0F);
        boss.applyBloodInfection(60_000L);
        VampireDragonEntity wyrm = wyrm(level, 5, 0);
        VampireDragonEntity plain = dragon(level, 10, 0, 100);
        plain.m_21153_(300.0F);

        VampireDragonEntity boss2 = reload(level, boss);
        VampireDragonEntity wyrm2 = reload(level, wyrm);
        assertTrue(boss2.isBloodWyrmBoss() && boss2.isBloodWyrm() && boss2.isBloodInfected());
        // 700 is below the maximum of 1024, so loading must not reset health to the maximum.
        assertEquals(700.0F, boss2.m_21223_(), "a damaged boss keeps its health");
        assertEquals(1024.0F, boss2.m_21233_());
        // A plain wyrm carries neither the boss flag nor infection through the save.
        assertTrue(wyrm2.isBloodWyrm() && !wyrm2.isBloodWyrmBoss() && !wyrm2.isBloodInfected());
        VampireDragonEntity plain2 = reload(level, plain);
        assertFalse(plain2.isBloodWyrm());
        assertEquals(300.0F, plain2.m_21223_(), "a stage 5 dragon keeps its health");
    }

    /**
     * Builds a new dragon that is never added to the level and gives it the tag written from the
     * old one, which stays in the level, so the result shows only what the tag carries.
     */
    private static VampireDragonEntity reload(ServerLevel level, VampireDragonEntity dragon) {
        VampireDragonEntity loaded = NightfallEntities.VAMPIRE_DRAGON.get().m_20615_(level);
        loaded.m_20258_(dragon.m_20240_(new CompoundTag()));
        return loaded;
    }

    private static ServerPlayer player(ServerLevel level, ItemStack held) {
        // A Host player at (0, 64, 0) with the given stack in the main hand.
        ServerPlayer player = Host.player(level, 0, 64, 0);
        player.m_21008_(MAIN_HAND, held);
        return player;
    }

    private static String lastMessage(ServerPlayer player) {
        // The translation key of the newest message; tests read it right after each action.
        return player.messages.get(player.messages.size() - 1).translationKey();
    }

    private static void use(ServerPlayer player, ItemStack stack, BlockPos on, Direction face) {
        // Hands the item's m_6225_ a UseOnContext built from the player's level, the main hand,
        // the stack and the clicked block and face.
        stack.m_41720_().m_6225_(new UseOnContext(player.m_9236_(), player, MAIN_HAND, stack, on, face));
    }

    /**
     * Aims the held bow at the point, uses it and releases it a full draw (20 ticks) later, and
     * returns the arrow it shot after up to 20 ticks of flight (fewer when it is gone sooner).
     * The draw is not ticked, so that the wild dragon gets no time to close in first.
     */
    private static AbstractArrow shoot(ServerLevel level, ServerPlayer player, Vec3 at) {
        ItemStack bow = player.m_21205_();
        Vec3 aim = at.m_82546_(new Vec3(player.m_20185_(), player.m_20188_() - 0.1, player.m_20189_())).m_82541_();
        // The first angle is asin of the aim's y, negated, and the second is atan2(-x, z); a point
        // straight along +z gives 0 and one along +x gives -90.
        player.m_146926_((float) -Math.toDegrees(Math.asin(aim.f_82480_)));
        player.m_146922_((float) Math.toDegrees(Math.atan2(-aim.f_82479_, aim.f_82481_)));
        bow.m_41720_().m_7203_(level, player, MAIN_HAND);
        bow.m_41720_().m_5551_(bow, level, player, bow.m_41779_() - 20);
        // The last arrow in the level's list is taken as the one just shot.
        List<AbstractArrow> arrows = all(level, AbstractArrow.class);
        AbstractArrow arrow = arrows.get(arrows.size() - 1);
        // The flight stops early once the arrow is gone, so the returned arrow may already have
        // been removed.
        for (int i = 0; i < 20 && !arrow.m_213877_(); i++) {
            level.tickHost();
        }
        return arrow;
    }

    private static AbstractArrow shoot(ServerLevel level, ServerPlayer player, VampireDragonEntity dragon) {
        // A shot counts as a hit only if the dragon's health ends below 20.
        AbstractArrow arrow = shoot(level, player, dragon.m_20191_().m_82399_());
        assertTrue(dragon.m_21223_() < 20.0F, "hit");
        return arrow;
    }

    private static boolean infected(Entity dragon) {
        // The persistent-data tag is kept apart from the dragon's isBloodInfected flag, and the
        // tests check the two separately.
        return dragon.getPersistentData().m_128471_("NightfallBloodInfected");
    }

    @Test
    void sanguineArrowInfectsATamedGrownDragonUntilExpiryAndItsDeathGivesEggAndCorpse() {
        ServerLevel level = level(14000);
        ServerPlayer player = player(level, new ItemStack(Items.f_42411_));
        ground(level, 0, 0);
        ItemStack arrows = new ItemStack(NightfallItems.SANGUINE_ARROW.get(), 4);
        // Four arrows go at index 20 of the player's item list for the bow to draw from, and the
        // stack object is kept so its count can be read.
        player.m_150109_().f_35974_.set(20, arrows);
        // One in the ground three blocks off stays there until the player walks onto it.
        ground(level, 3, 0);
        AbstractArrow stuck = shoot(level, player, new Vec3(3.5, 64.0, 0.5));
        // The shot takes one arrow, 4 to 3, and the arrow stays stuck in the ground.
        assertTrue(arrows.m_41613_() == 3 && !stuck.m_213877_());
        player.m_6034_(3.5, 64, 0.5);
        level.tickHost();
        assertTrue(stuck.m_213877_());
        // Walking onto the stuck arrow brings the count back to 4.
        assertEquals(4, arrows.m_41613_());
        player.m_6034_(0, 64, 0);

        // Three dragons: a wild one of 100 days, a tamed one of 99 days (stage 4) and a tamed wyrm
        // of 125 days (stage 6); only the last is expected to be infected.
        VampireDragonEntity wild = dragon(level, 0, 5, 100);
        VampireDragonEntity young = dragon(level, 5, 0, 99);
        young.m_21828_(player);
        VampireDragonEntity grown = wyrm(level, -5, 0);
        grown.setAgeInDays(125);
        grown.m_21828_(player);

        assertTrue(shoot(level, player, grown) instanceof SanguineArrowEntity);
        assertTrue(infected(grown) && grown.isBloodInfected());
        long expiry = grown.getPersistentData().m_128454_("NightfallInfectionExpiry");
        // The expiry is a wall-clock time in milliseconds about 30 minutes ahead, allowed 10
        // seconds either way.
        assertTrue(Math.abs(expiry - System.currentTimeMillis() - 30 * 60_000L) < 10_000L);
        shoot(level, player, wild);
        shoot(level, player, young);
        assertFalse(infected(wild) || wild.isBloodInfected(), "untamed");
        assertFalse(infected(young) || young.isBloodInfected(), "stage 4");
        // Four arrows, one shot into the ground and picked up again, then three dragon shots,
        // leave 1.
        assertEquals(1, arrows.m_41613_(), "one arrow a shot");

        // Expired: CombatEventHandler.onLivingTick drops the tags, the dragon's own tick its flag.
        young.getPersistentData().m_128379_("NightfallBloodInfected", true);
        // An expired state is set by hand on the young dragon: the tag, an expiry 1 ms in the
        // past, and applyBloodInfection with -1.
        young.getPersistentData().m_128356_("NightfallInfectionExpiry", System.currentTimeMillis() - 1);
        young.applyBloodInfection(-1L);
        level.tickHost();
        assertFalse(infected(young) || young.getPersistentData().m_128441_("NightfallInfectionExpiry"));
        assertFalse(young.m_20088_().m_135370_(VampireDragonEntity.BLOOD_INFECTED));
        // The grown wyrm, whose expiry is still ahead, keeps its flag through the same tick.
        assertTrue(grown.m_20088_().m_135370_(VampireDragonEntity.BLOOD_INFECTED));

        // At stage 6 only CombatEventHandler.onLivingDeath answers: an egg half a block up, a corpse.
        grown.m_6469_(level.m_269111_().generic(), 10_000.0F);
        assertEquals(1, count(level, InfectedDragonCorpseEntity.class));
        assertEquals(List.of(grown.m_20186_() + 0.5), heights(level, NightfallItems.BLOOD_WYRM_EGG.get()));
        // The death also removes the infection tag.
        assertFalse(infected(grown));
    }

    @Test
    void bloodWyrmEggItemPlacesAnOwnedEggOnTheClickedFace() {
        ServerLevel level = level(14000);
        ItemStack stack = new ItemStack(NightfallItems.BLOOD_WYRM_EGG.get());
        ServerPlayer player = player(level, stack);
        // Clicking the top of (4, 63, -2) puts the egg at the centre of the block above, (4.5, 64,
        // -1.5), owned by the player, and uses up the one-item stack.
        use(player, stack, new BlockPos(4, 63, -2), Direction.UP);
        BloodWyrmEggEntity egg = only(level, BloodWyrmEggEntity.class);
        assertEquals(new Vec3(4.5, 64, -1.5), egg.m_20182_());
        assertEquals(player.m_20148_(), egg.getOwnerId());
        assertTrue(stack.m_41619_());

        player.m_150110_().f_35937_ = true;
        ItemStack creative = new ItemStack(NightfallItems.BLOOD_WYRM_EGG.get());
        // In creative the egg is placed on the east face of (0, 63, 0) and the stack keeps its one
        // item.
        use(player, creative, new BlockPos(0, 63, 0), Direction.EAST);
        assertEquals(2, count(level, BloodWyrmEggEntity.class));
        assertEquals(1, creative.m_41613_());
    }

    @Test
    void eggHatchesATamedWyrmWithTheHeartAndDropsItselfWhenHit() {
        ServerLevel level = level(14000);
        ItemStack bottle = new ItemStack(Items.f_42590_);
        ServerPlayer player = player(level, bottle);
        BloodWyrmEggEntity egg = new BloodWyrmEggEntity(level, 2, 64, 2);
        level.m_7967_(egg);
        // Used with a bottle in hand, the egg only sends the needs-heart message; the egg stays
        // and the bottle is not used.
        egg.m_6096_(player, MAIN_HAND);
        assertEquals("message.nightfall.egg_needs_heart", lastMessage(player));
        assertFalse(egg.m_213877_());
        assertEquals(1, bottle.m_41613_());

        ItemStack hearts = new ItemStack(NightfallItems.HEART_OF_THE_NIGHT.get(), 2);
        player.m_21008_(MAIN_HAND, hearts);
        // With two hearts in hand, one is spent, the egg is removed and a tamed, non-boss wyrm of
        // 1 day appears.
        egg.m_6096_(player, MAIN_HAND);
        assertEquals("message.nightfall.blood_wyrm_hatched", lastMessage(player));
        assertTrue(egg.m_213877_());
        assertEquals(1, hearts.m_41613_());
        VampireDragonEntity wyrm = only(level, VampireDragonEntity.class);
        assertTrue(wyrm.isBloodWyrm() && !wyrm.isBloodWyrmBoss() && wyrm.m_21830_(player));
        assertEquals(1, wyrm.getAgeInDays());

        // A second egg hit for 1 by the player is removed and drops as one egg item; the hatched
        // egg left no item behind.
        BloodWyrmEggEntity other = new BloodWyrmEggEntity(level, -2, 64, 2);
        level.m_7967_(other);
        assertTrue(other.m_6469_(level.m_269111_().playerAttack(player), 1.0F));
        assertTrue(other.m_213877_());
        assertEquals(1, drops(level, NightfallItems.BLOOD_WYRM_EGG.get()).size());
    }

    @Test
    void bloodWyrmSpawnEggSpawnsABossWyrmAndIsUsedUpUnlessCreative() {
        ServerLevel level = level(14000);
        ItemStack eggs = new ItemStack(NightfallItems.BLOOD_WYRM_SPAWN_EGG.get(), 2);
        ServerPlayer player = player(level, eggs);
        ground(level, 3, 3);
        // The spawn egg makes a boss wyrm of 150 days at 1024 health, centred on the block above
        // the clicked top face, and the stack drops from 2 to 1.
        use(player, eggs, new BlockPos(3, 63, 3), Direction.UP);
        VampireDragonEntity wyrm = only(level, VampireDragonEntity.class);
        assertTrue(wyrm.isBloodWyrmBoss());
        assertEquals(150, wyrm.getAgeInDays());
        assertEquals(1024.0F, wyrm.m_21223_());
        assertEquals(new Vec3(3.5, 64, 3.5), wyrm.m_20182_());
        assertEquals(1, eggs.m_41613_());
        player.m_150110_().f_35937_ = true;
        // In creative a second wyrm is spawned and the stack stays at 1.
        use(player, eggs, new BlockPos(3, 63, 3), Direction.UP);
        assertEquals(2, count(level, VampireDragonEntity.class));
        assertEquals(1, eggs.m_41613_());
    }

    @Test
    void corpsesGiveTheirItemOnceTakeNoDamageAndKeepHarvested() {
        ServerLevel level = level(14000);
        ServerPlayer player = player(level, ItemStack.f_41583_);
        BloodWyrmCorpseEntity wyrmCorpse = add(level, NightfallEntities.BLOOD_WYRM_CORPSE.get(), 5, 0);
        InfectedDragonCorpseEntity dragonCorpse = add(level, NightfallEntities.INFECTED_DRAGON_CORPSE.get(), -5, 0);
        // The first use of each corpse gives its item: the wyrm corpse a fang, the infected dragon
        // corpse an egg.
        wyrmCorpse.m_6096_(player, MAIN_HAND);
        assertEquals("message.nightfall.harvested_sanguine_fang", lastMessage(player));
        dragonCorpse.m_6096_(player, MAIN_HAND);
        assertEquals("message.nightfall.harvested_blood_wyrm_egg", lastMessage(player));
        // A second use only reports that the corpse is already harvested, and 100 player damage is
        // refused, so neither corpse is destroyed.
        for (Entity corpse : new Entity[] {wyrmCorpse, dragonCorpse}) {
            corpse.m_6096_(player, MAIN_HAND);
            assertEquals("message.nightfall.corpse_already_harvested", lastMessage(player));
            assertFalse(corpse.m_6469_(level.m_269111_().playerAttack(player), 100.0F));
        }
        // The fang lies at y 65, one above the corpse at 64, and after four uses only one fang and
        // one egg exist.
        assertEquals(List.of(65.0), heights(level, NightfallItems.SANGUINE_FANG.get()));
        assertEquals(1, drops(level, NightfallItems.BLOOD_WYRM_EGG.get()).size());

        // The harvested state survives a save and load for both corpse kinds.
        BloodWyrmCorpseEntity loaded = NightfallEntities.BLOOD_WYRM_CORPSE.get().m_20615_(level);
        loaded.m_20258_(wyrmCorpse.m_20240_(new CompoundTag()));
        assertTrue(loaded.isHarvested());
        InfectedDragonCorpseEntity loaded2 = NightfallEntities.INFECTED_DRAGON_CORPSE.get().m_20615_(level);
        loaded2.m_20258_(dragonCorpse.m_20240_(new CompoundTag()));
        assertTrue(loaded2.isHarvested());
    }
}
