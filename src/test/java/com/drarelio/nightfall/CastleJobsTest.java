/*
 * Checks the castle content in host-ticked levels: the Sanguinarch's binding to a blood wyrm, its
 * phases, frenzy, minions, auras, tether, dash, drain and death; Robert's and the devil stag's
 * boss bar, blinding, drops and spawn rule; the vampire bat's flight modes, taming, commands,
 * riding, screech and drain; the castle structure's start, its piece's saving and data markers;
 * cleared-castle saved data; and the vampire map. Most tests build a level at a chosen time with
 * an iron floor at y 63 and spawn mobs and players one block above it. Blood drain and screech
 * packets are found in the channel's shared sent list, which keeps growing, so checks compare
 * counts or clear it first. reload() copies an entity through its saved tag into the same level to
 * check what survives saving.
 */
package com.drarelio.nightfall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarelio.nightfall.entity.bat.VampireBatEntity;
import com.drarelio.nightfall.entity.boss.RobertEntity;
import com.drarelio.nightfall.entity.boss.SanguinarchEntity;
import com.drarelio.nightfall.entity.dragon.VampireDragonEntity;
import com.drarelio.nightfall.entity.stag.DevilStagEntity;
import com.drarelio.nightfall.entity.vampire.VampireEntity;
import com.drarelio.nightfall.network.NightfallPacketHandler;
import com.drarelio.nightfall.network.packet.ClientboundBloodDrainPacket;
import com.drarelio.nightfall.network.packet.ClientboundBloodScreechPacket;
import com.drarelio.nightfall.registry.NightfallEntities;
import com.drarelio.nightfall.registry.NightfallItems;
import com.drarelio.nightfall.registry.NightfallStructures;
import com.drarelio.nightfall.world.structure.LordCastleSavedData;
import com.drarelio.nightfall.world.structure.VampireStructure;
import com.drarelio.nightfall.world.structure.VampireStructurePiece;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

import org.junit.jupiter.api.Test;

/**
 * The Sanguinarch, Robert, the devil stag and the vampire bat, the castle structure and its
 * piece, the cleared castles and the vampire map, in levels ticked by the host loop.
 */
class CastleJobsTest {
    /**
     * The same id names the template registered in a level and the structure placed by it, so both
     * must agree.
     */
    private static final ResourceLocation CASTLE = Host.id("lords_castle");

    /**
     * Sets the sneaking flag before the main-hand use; in these tests sneaking uses cycle a tamed
     * bat's command, and plain uses feed or mount it.
     */
    private static InteractionResult use(VampireBatEntity bat, ServerPlayer player, boolean sneaking) {
        player.m_20260_(sneaking);
        return bat.m_6096_(player, InteractionHand.MAIN_HAND);
    }

    /** Uses vampire dragon blood on fresh bats until one is tamed. */
    private static VampireBatEntity tamedBat(ServerLevel level, ServerPlayer owner) {
        // Each failed try spends one blood and the failed bat is discarded, so the returned bat is
        // the only one this call leaves in the level.
        owner.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(NightfallItems.VAMPIRE_DRAGON_BLOOD.get(), 64));
        while (true) {
            VampireBatEntity bat = spawn(level, NightfallEntities.VAMPIRE_BAT.get(), 0, 0);
            use(bat, owner, false);
            if (bat.m_21824_()) {
                return bat;
            }
            bat.m_146870_();
        }
    }

    /**
     * Every spawn is at y 64, one block above the iron floor that level() lays at y 63.
     */
    private static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double z) {
        return Host.spawn(type, level, x, 64, z);
    }

    /** A level at that day time with an iron floor at y 63. */
    private static ServerLevel level(long dayTime) {
        ServerLevel level = Host.overworld();
        level.m_8615_(dayTime);
        // The floor runs from -20 to 20 on both axes, which covers the spawn and player positions
        // used with these levels.
        for (int x = -20; x <= 20; x++) {
            for (int z = -20; z <= 20; z++) {
                level.blocks.put(new BlockPos(x, 63, z), Blocks.f_50075_.m_49966_());
            }
        }
        return level;
    }

    private static ServerPlayer player(ServerLevel level, double x, double z) {
        return Host.player(level, x, 64, z);
    }

    private static SanguinarchEntity lord(ServerLevel level) {
        return spawn(level, NightfallEntities.SANGUINARCH.get(), 0, 0);
    }

    /**
     * Only a dragon flagged as blood wyrm boss is one the Sanguinarch binds to.
     */
    private static VampireDragonEntity wyrm(ServerLevel level, double x) {
        VampireDragonEntity wyrm = spawn(level, NightfallEntities.VAMPIRE_DRAGON.get(), x, 0);
        wyrm.setBloodWyrmBoss(true);
        return wyrm;
    }

    private static VampireEntity vampire(ServerLevel level, double x, double z) {
        return spawn(level, NightfallEntities.VAMPIRE.get(), x, z);
    }

    /**
     * The 10000 damage is far above any tested mob's health (512 at most for the lord), so one
     * call kills the victim with a player as the source, which the drop and clearing checks rely
     * on.
     */
    private static void kill(LivingEntity victim, ServerPlayer by) {
        victim.m_6469_(by.m_269291_().playerAttack(by), 10000.0F);
    }

    /**
     * Counts drain packets aimed at this entity across everything sent so far, so callers compare
     * a count taken before against one taken after.
     */
    private static long drainsBy(Entity entity) {
        return NightfallPacketHandler.CHANNEL.sent.stream().filter(s -> s.message() instanceof ClientboundBloodDrainPacket
                && s.target().argument() == entity).count();
    }

    /**
     * orElseThrow fails the test when the player is not shown a bar with that key.
     */
    private static ServerBossEvent bar(ServerPlayer player, String key) {
        return player.bossBars.stream().filter(b -> key.equals(b.m_18861_().translationKey())).findFirst().orElseThrow();
    }

    /**
     * Position as an x, y, z list, so a whole position can be compared in one assertEquals.
     */
    private static List<Double> at(Entity entity) {
        return List.of(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
    }

    /** It will not target or hit a vampire; its hit on a player blinds for blindTicks. */
    private static void assertSparesTheFamilyAndBlinds(Mob mob, int blindTicks) {
        ServerPlayer player = player((ServerLevel) mob.m_9236_(), 1, 1);
        VampireEntity vampire = vampire((ServerLevel) mob.m_9236_(), -1, 1);
        // The player is targeted first; the later vampire target must be refused and leave the
        // player in place.
        mob.m_6710_(player);
        mob.m_6710_(vampire);
        assertSame(player, mob.m_5448_());
        float health = vampire.m_21223_();
        // The hit on the vampire must report failure and leave its health unchanged before the
        // player is hit and blinded.
        assertFalse(mob.m_7327_(vampire));
        assertEquals(health, vampire.m_21223_());
        assertTrue(mob.m_7327_(player));
        assertEquals(blindTicks, player.m_21124_(MobEffects.f_19610_).m_19557_());
    }

    @SuppressWarnings("unchecked")
    private static <T extends Entity> T reload(T entity, CompoundTag tag) {
        // A new entity of the same type loads the tag and joins the same level; the original stays
        // there until the caller removes it.
        T copy = (T) entity.m_6095_().m_20615_(entity.m_9236_());
        copy.m_20258_(tag);
        entity.m_9236_().m_7967_(copy);
        return copy;
    }

    @Test
    void sanguinarchBindsRidesRemountsAndFallsToPhaseTwoAtItsCastle() {
        ServerLevel level = level(0);
        VampireDragonEntity wyrm = wyrm(level, 20);
        SanguinarchEntity lord = lord(level);
        // After falling to phase two the lord is placed at this origin's block centre, one block
        // up: (10 + 0.5, 64 + 1, -3 + 0.5).
        lord.setCastleOrigin(new BlockPos(10, 64, -3));
        level.tickHost();
        assertSame(wyrm, lord.m_20202_());
        // One tick after this call the lord is back on the same wyrm, as the "remounts" check
        // shows.
        lord.m_8127_();
        level.tickHost();
        assertSame(wyrm, lord.m_20202_(), "remounts");
        assertEquals(SanguinarchEntity.PHASE_1_WYRM, lord.getBossPhase());
        // Removing the bound wyrm ends phase one on the next tick.
        wyrm.m_146870_();
        level.tickHost();
        assertEquals(SanguinarchEntity.PHASE_2_SOLO, lord.getBossPhase());
        assertNull(lord.m_20202_());
        assertEquals(List.of(10.5, 65.0, -2.5), at(lord));

        // Only a blood wyrm boss within 32 blocks binds it.
        ServerLevel other = level(0);
        // The lone lord spawns at x 0, so the boss wyrm at 60 is beyond 32 blocks and the dragon
        // at 5 is not a boss; neither binds, and it starts straight in phase two.
        wyrm(other, 60);
        spawn(other, NightfallEntities.VAMPIRE_DRAGON.get(), 5, 0);
        SanguinarchEntity lone = lord(other);
        other.tickHost();
        assertNull(lone.m_20202_());
        assertEquals(SanguinarchEntity.PHASE_2_SOLO, lone.getBossPhase());
    }

    @Test
    void sanguinarchRefusesKinHitsWakesShowsItsBarAndFrenzies() {
        ServerLevel level = level(0);
        VampireDragonEntity wyrm = wyrm(level, 3);
        SanguinarchEntity lord = lord(level);
        ServerPlayer player = player(level, 6, 0);
        level.tickHost();
        VampireEntity fellow = vampire(level, 0, 0);
        // The fellow vampire rides the same wyrm, so it is both family and a co-rider.
        fellow.m_7998_(wyrm, true);
        for (LivingEntity kin : List.of(wyrm, spawn(level, NightfallEntities.VAMPIRE_DRAGON.get(), 5, 0), fellow)) {
            assertFalse(lord.m_6469_(level.m_269111_().m_269333_(kin), 10.0F), "no damage from dragons or its fellow rider");
        }
        // All three kin hits were refused, so the lord is still at its full 512.
        assertEquals(512.0F, lord.m_21223_());
        assertFalse(lord.isAwake(), "asleep by day");
        ServerBossEvent bar = bar(player, "entity.nightfall.sanguinarch");
        assertEquals(BossEvent.BossBarColor.PURPLE, bar.m_18862_());
        // A 50 damage player hit is taken, wakes both lord and wyrm, and makes the player its
        // target; the next tick the bar shows (512 - 50) / 512.
        assertTrue(lord.m_6469_(level.m_269111_().playerAttack(player), 50.0F));
        assertTrue(lord.isAwake() && wyrm.isAwoken());
        assertSame(player, lord.m_5448_());
        level.tickHost();
        assertEquals(462.0F / 512.0F, bar.m_142717_(), 1.0E-4F);

        // The frenzy threshold is 40% of 512 = 204.8: 205 stays calm and 204.8 triggers, which
        // also turns the bar red.
        lord.m_21153_(205.0F);
        level.tickHost();
        assertFalse(lord.isBloodFrenzy());
        lord.m_21153_(204.8F);
        level.tickHost();
        assertTrue(lord.isBloodFrenzy());
        assertEquals(BossEvent.BossBarColor.RED, bar.m_18862_());
        // Frenzy sets movement to 0.42 and attack to 17.
        assertEquals(0.42, lord.m_21133_(Attributes.f_22279_), 1.0E-9);
        assertEquals(17.0, lord.m_21133_(Attributes.f_22281_), 1.0E-9);

        // At time 18000 the lord is awake after one tick with no hit.
        ServerLevel night = level(18000);
        SanguinarchEntity nightLord = lord(night);
        night.tickHost();
        assertTrue(nightLord.isAwake(), "wakes at night unhit");
    }

    @Test
    void sanguinarchInPhaseTwoSummonsAurasTethersDashesAndDrains() {
        ServerLevel level = level(18000);
        SanguinarchEntity lord = lord(level);
        lord.setBossPhase(SanguinarchEntity.PHASE_2_SOLO);
        lord.setCastleOrigin(new BlockPos(0, 63, 0));
        lord.m_21153_(300.0F);
        ServerPlayer player = player(level, 0, 10);
        lord.m_6710_(player);
        level.tickHost();
        // One tick in phase two at night with a target brings in a wave of two vampires within 40
        // blocks, all aimed at the lord's target.
        List<VampireEntity> minions = level.m_45976_(VampireEntity.class, lord.m_20191_().m_82400_(40));
        assertEquals(2, minions.size());
        minions.forEach(m -> assertSame(player, m.m_5448_(), "minions join against its target"));
        // The dash lands 2 blocks behind the far target (who looks +z); its hit drains blood.
        assertEquals(player.m_20189_() - 2.0, lord.m_20189_(), 0.3);
        assertEquals(player.m_20185_(), lord.m_20185_(), 0.3);
        // The dash hit drained 3, from 300 to 303, and sent one drain packet.
        assertEquals(303.0F, lord.m_21223_(), 1.0E-4F);
        assertEquals(1, drainsBy(lord));
        // Moving the lord's tick count 19 ticks past the last drain gives no heal; at 20 ticks a
        // hit heals 3 again, and after another 20 in frenzy it heals 5.95.
        lord.f_19797_ += 19;
        assertDrain(lord, 0.0F);
        lord.f_19797_ += 1;
        assertDrain(lord, 3.0F);
        lord.setBloodFrenzy(true);
        lord.f_19797_ += 20;
        assertDrain(lord, 5.95F);

        // Twenty ticks give the aura time to act; it reaches the minions but not the player.
        for (int i = 0; i < 20; i++) {
            level.tickHost();
        }
        minions.forEach(m -> assertTrue(m.m_21023_(MobEffects.f_19607_), "family gets fire resistance"));
        assertFalse(player.m_21023_(MobEffects.f_19607_));
        // Moved 76 blocks from its origin (0, 63, 0), the lord is pulled back within one tick to
        // the block centre one above the origin.
        lord.m_6021_(76, 64, 0);
        level.tickHost();
        assertEquals(List.of(0.5, 64.0, 0.5), at(lord), "pulled back to its castle");

        ServerLevel crowded = level(0);
        for (int i = 0; i < 4; i++) {
            vampire(crowded, i, 3);
        }
        lord(crowded).setBossPhase(SanguinarchEntity.PHASE_2_SOLO);
        crowded.tickHost();
        // The earlier lord's box, now at the origin, is the search area: with four vampires
        // already near, a phase-two lord summons no wave and the count stays four.
        assertEquals(4, crowded.m_45976_(VampireEntity.class, lord.m_20191_().m_82400_(40)).size(), "no wave");
    }

    @Test
    void sanguinarchInPhaseTwoHitsAPlayerStandingClose() {
        ServerLevel level = level(0);
        SanguinarchEntity lord = lord(level);
        lord.setBossPhase(SanguinarchEntity.PHASE_2_SOLO);
        // At 2 blocks the target is below dash range, so over 40 ticks the drain must come from
        // melee hits.
        ServerPlayer player = player(level, 0, 2);
        lord.m_6710_(player);
        Host.tick(level, 40);
        assertTrue(drainsBy(lord) > 0, "melee takes over below dash range");
    }

    @Test
    void sanguinarchDiesIntoTheHeartAndAClearedCastleAndKeepsItsStateOverSaving() {
        ServerLevel level = level(0);
        SanguinarchEntity lord = lord(level);
        BlockPos origin = new BlockPos(300, 70, 0);
        lord.setCastleOrigin(origin);
        lord.setBossPhase(SanguinarchEntity.PHASE_2_SOLO);
        lord.setBloodFrenzy(true);
        // A boss wyrm 100 blocks away is bound by hand, far beyond the 32-block search, so only
        // the saved link can bring the lord back to it.
        VampireDragonEntity farWyrm = wyrm(level, 100);
        lord.setBoundWyrm(farWyrm);
        CompoundTag tag = lord.m_20240_(new CompoundTag());
        SanguinarchEntity copy = reload(lord, tag);
        // The copy is removed at once; only the state it loaded from the tag is checked.
        copy.m_146870_();
        assertEquals(SanguinarchEntity.PHASE_2_SOLO, copy.getBossPhase());
        assertTrue(copy.isBloodFrenzy());
        assertEquals(0.42, copy.m_21133_(Attributes.f_22279_), 1.0E-9);
        assertEquals(origin, copy.getCastleOrigin());
        // The bound wyrm is kept by its id: back in phase 1 it mounts that wyrm, 100 blocks away.
        tag.m_128405_("BossPhase", SanguinarchEntity.PHASE_1_WYRM);
        SanguinarchEntity rider = reload(lord, tag);
        // The original lord is removed so that only the phase-one copy can take the wyrm on the
        // next tick.
        lord.m_146870_();
        level.tickHost();
        assertSame(farWyrm, rider.m_20202_());

        // With its wyrm gone the rider is killed by a player; one heart drops and the saved data
        // marks its origin cleared.
        farWyrm.m_146870_();
        kill(rider, player(level, 3, 0));
        assertEquals(1, Host.dropped(level, NightfallItems.HEART_OF_THE_NIGHT.get()));
        assertTrue(LordCastleSavedData.get(level).isCleared(origin));
    }

    @Test
    void robertShowsANotchedBarSparesTheFamilyBlindsAndDropsItsAntler() {
        ServerLevel level = level(0);
        RobertEntity robert = spawn(level, NightfallEntities.ROBERT.get(), 0, 0);
        ServerPlayer player = player(level, 2, 0);
        level.tickHost();
        ServerBossEvent bar = bar(player, "entity.nightfall.robert");
        assertEquals(BossEvent.BossBarColor.RED, bar.m_18862_());
        assertEquals(BossEvent.BossBarOverlay.NOTCHED_10, bar.m_18864_());
        // Half of 256, the max health implied by the 0.5 bar progress after one tick.
        robert.m_21153_(128.0F);
        level.tickHost();
        assertEquals(0.5F, bar.m_142717_(), 1.0E-4F);
        robert.m_6593_(Component.m_237113_("Bob"));
        assertEquals("Bob", bar.m_18861_().getString());
        // The reloaded copy gets its own bar with the saved name, separate from the first bar.
        reload(robert, robert.m_20240_(new CompoundTag()));
        level.tickHost();
        assertTrue(player.bossBars.stream().anyMatch(b -> b != bar && "Bob".equals(b.m_18861_().getString())));

        assertSparesTheFamilyAndBlinds(robert, 200);
        kill(robert, player);
        assertEquals(1, Host.dropped(level, NightfallItems.DEMONS_ANTLER.get()));
    }

    @Test
    void devilStagBurnsSparesTheFamilyBlindsDropsAntlersAndSpawnsAtNightOnly() {
        // No time is set here, and the stag is on fire after one tick, which the "burns in the
        // sun" check uses.
        ServerLevel level = Host.overworld();
        DevilStagEntity stag = spawn(level, NightfallEntities.DEVIL_STAG.get(), 0, 0);
        level.tickHost();
        assertTrue(stag.m_6060_(), "burns in the sun");
        assertSparesTheFamilyAndBlinds(stag, 40);
        ServerPlayer player = player(level, 2, 0);
        // Sixteen kills leaving between 17 and 31 antlers means each kill dropped 1 or 2, and not
        // the same count every time.
        for (int i = 0; i < 16; i++) {
            kill(spawn(level, NightfallEntities.DEVIL_STAG.get(), 0, 0), player);
        }
        int antlers = Host.dropped(level, NightfallItems.DEVIL_STAG_ANTLER.get());
        assertTrue(antlers > 16 && antlers < 32, "1 or 2 each, got " + antlers);

        // Under a roof the monster rules pass by day, so only the stag's own check refuses it.
        EntityType<DevilStagEntity> type = NightfallEntities.DEVIL_STAG.get();
        BlockPos pos = new BlockPos(5, 64, 5);
        ServerLevel nether = new ServerLevel(Level.f_46429_);
        for (ServerLevel l : List.of(level, nether)) {
            l.blocks.put(pos.m_7495_(), Blocks.f_50075_.m_49966_());
            l.blocks.put(pos.m_6630_(3), Blocks.f_50075_.m_49966_());
            l.m_8615_(18000);
        }
        // The same placement check runs in both levels at time 18000, and then in the overworld at
        // 6000.
        Predicate<ServerLevel> rule = l -> SpawnPlacements.m_217074_(type, l, MobSpawnType.NATURAL, pos, l.f_46441_);
        assertTrue(rule.test(level));
        assertFalse(rule.test(nether));
        level.m_8615_(6000);
        assertFalse(rule.test(level));
    }

    @Test
    void batSwapsFlightAndWalkingAndPerchesThenTakesOff() {
        ServerLevel level = level(6000);
        VampireBatEntity bat = spawn(level, NightfallEntities.VAMPIRE_BAT.get(), 0, 0);
        assertInstanceOf(FlyingPathNavigation.class, bat.m_21573_());
        assertInstanceOf(FlyingMoveControl.class, bat.m_21566_());
        // Flight mode swaps both navigation and move control; setting flight back restores the
        // no-gravity state.
        bat.setFlying(false);
        assertInstanceOf(GroundPathNavigation.class, bat.m_21573_());
        assertFalse(bat.m_21566_() instanceof FlyingMoveControl || bat.m_20068_());
        bat.setFlying(true);
        assertTrue(bat.m_20068_());
        // Held on the floor while it flies, it perches once its flight timer allows.
        for (int i = 0; i < 5000 && bat.m_29443_(); i++) {
            bat.m_6034_(0, 64, 0);
            level.tickHost();
        }
        assertTrue(!bat.m_29443_() && bat.m_20096_(), "perches on the ground");
        double before = 0;
        // Vertical speed is sampled before each tick, so the last sample is the one before
        // take-off and the rise must exceed 0.3.
        for (int i = 0; i < 5000 && !bat.m_29443_(); i++) {
            before = bat.m_20184_().f_82480_;
            level.tickHost();
        }
        assertTrue(bat.m_29443_() && bat.m_20184_().f_82480_ - before > 0.3, "takes off with an upward push");
    }

    @Test
    void batIsTamedOneTimeInThreeWithDragonBlood() {
        ServerLevel level = level(6000);
        ServerPlayer player = player(level, 2, 0);
        // 700 blood for 600 tries: one spent per try leaves exactly 100.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(NightfallItems.VAMPIRE_DRAGON_BLOOD.get(), 700));
        int tamed = 0;
        for (int i = 0; i < 600; i++) {
            VampireBatEntity bat = spawn(level, NightfallEntities.VAMPIRE_BAT.get(), 0, 0);
            assertEquals(InteractionResult.CONSUME, use(bat, player, false));
            if (bat.m_21824_()) {
                tamed++;
                assertTrue(bat.m_21830_(player) && bat.m_21827_() && bat.getCommand() == 1);
            }
            bat.m_146870_();
        }
        assertEquals(100, player.m_21205_().m_41613_(), "one blood per try");
        // 150 to 250 of 600 brackets the expected 200 for a one-in-three chance.
        assertTrue(tamed >= 150 && tamed <= 250, "about a third, got " + tamed);
        // With this flag set, a try spends no blood and the stack stays at 100.
        player.m_150110_().f_35937_ = true;
        use(spawn(level, NightfallEntities.VAMPIRE_BAT.get(), 0, 0), player, false);
        assertEquals(100, player.m_21205_().m_41613_(), "kept in creative");
    }

    @Test
    void ownerCyclesCommandsThenRidesAndSteersTheBat() {
        ServerLevel level = level(6000);
        ServerPlayer owner = player(level, 1, 0);
        VampireBatEntity bat = tamedBat(level, owner);
        // Messages sent while taming are cleared, so only the three command messages are compared.
        owner.messages.clear();
        // A tamed bat starts on command 1; sneaking uses cycle it 1 to 2 to 0 to 1, sending one
        // message each.
        for (int expected : new int[] {2, 0, 1}) {
            use(bat, owner, true);
            assertEquals(expected, bat.getCommand());
        }
        assertEquals(List.of("message.nightfall.bat_escorting", "message.nightfall.bat_wandering",
                "message.nightfall.bat_standing"), owner.messages.stream().map(Component::translationKey).toList());
        assertFalse(bat.m_29443_(), "command 1 stands on the ground");
        use(bat, owner, false);
        assertNull(owner.m_20202_(), "a standing bat is not mounted");
        // Two sneaking uses take the command from 1 through 2 to 0; only then does a plain use
        // mount the owner, and the bat is flying.
        use(bat, owner, true);
        use(bat, owner, true);
        use(bat, owner, false);
        assertSame(bat, owner.m_20202_());
        assertTrue(bat.m_29443_());

        // With the rider's pitch at -30 and forward input renewed every tick, ten ticks must carry
        // the bat forward along z and upward.
        owner.m_146926_(-30.0F);
        List<Double> start = at(bat);
        for (int i = 0; i < 10; i++) {
            owner.f_20902_ = 1.0F;
            level.tickHost();
        }
        assertTrue(bat.m_20189_() > start.get(2) + 0.5, "flies where the rider looks");
        assertTrue(bat.m_20186_() > start.get(1) + 0.2, "climbs with the rider's pitch");
    }

    @Test
    void anEscortingBatFliesAfterItsOwner() {
        ServerLevel level = level(6000);
        ServerPlayer owner = player(level, 1, 0);
        VampireBatEntity bat = tamedBat(level, owner);
        // One sneaking use moves the fresh command 1 to 2, escorting.
        use(bat, owner, true);
        assertEquals(2, bat.getCommand());
        owner.m_6034_(10.0D, 64.0D, 0.0D);
        Host.tick(level, 40);
        assertTrue(bat.m_20185_() > 5.0D, "follows, at " + bat.m_20185_());
    }

    @Test
    void batScreechesDrainsBloodAndKeepsItsStateOverSaving() {
        ServerLevel level = level(6000);
        ServerPlayer owner = player(level, 1, 0);
        VampireBatEntity bat = tamedBat(level, owner);
        ServerPlayer foe = player(level, -2, 0);
        VampireEntity vampire = vampire(level, 0, 2);
        NightfallPacketHandler.CHANNEL.sent.clear();
        // The foe at x -2 hits the bat: it gets 60 ticks of blindness, 120 of the second effect,
        // and a push toward negative x, away from the bat.
        assertTrue(bat.m_6469_(level.m_269111_().playerAttack(foe), 2.0F));
        assertEquals(60, foe.m_21124_(MobEffects.f_19610_).m_19557_());
        assertEquals(120, foe.m_21124_(MobEffects.f_19613_).m_19557_());
        assertTrue(foe.m_20184_().f_82479_ < 0, "knocked away from the bat");
        for (LivingEntity spared : List.of(owner, vampire)) {
            assertFalse(spared.m_21023_(MobEffects.f_19610_));
        }
        assertTrue(NightfallPacketHandler.CHANNEL.sent.stream().anyMatch(
                s -> s.message() instanceof ClientboundBloodScreechPacket && s.target().argument() == bat));

        // With health 20 and tick count 100, a hit drains 0.8; 29 ticks later nothing, 30 ticks
        // later 0.8 again.
        bat.m_21153_(20.0F);
        bat.f_19797_ = 100;
        assertDrain(bat, 0.8F);
        bat.f_19797_ += 29;
        assertDrain(bat, 0.0F);
        bat.f_19797_ += 1;
        assertDrain(bat, 0.8F);

        // Before saving, the command goes from 1 to 2 and flight is turned off, so the copy shows
        // both were kept.
        use(bat, owner, true);
        bat.setFlying(false);
        VampireBatEntity copy = reload(bat, bat.m_20240_(new CompoundTag()));
        assertFalse(copy.m_29443_());
        assertEquals(2, copy.getCommand());
        NightfallPacketHandler.CHANNEL.sent.clear();
        // The copy's first hit sends no screech packet, so the screech cooldown survived the
        // reload.
        copy.m_6469_(level.m_269111_().playerAttack(foe), 1.0F);
        assertTrue(NightfallPacketHandler.CHANNEL.sent.isEmpty(), "screech still cooling down");
        // The drain tick is kept relative to the bat's own tick count, which starts again at 0.
        copy.f_19797_ += 29;
        assertDrain(copy, 0.0F);
        copy.f_19797_ += 1;
        assertDrain(copy, 0.8F);
    }

    /** A hit on a fresh player heals the mob by heal, with a blood drain packet when it heals. */
    private static void assertDrain(Mob mob, float heal) {
        float before = mob.m_21223_();
        long drains = drainsBy(mob);
        // A fresh player each time, so effects or health from an earlier hit cannot change this
        // one.
        assertTrue(mob.m_7327_(player((ServerLevel) mob.m_9236_(), 1, 0)));
        assertEquals(before + heal, mob.m_21223_(), 1.0E-4F);
        assertEquals(drains + (heal > 0 ? 1 : 0), drainsBy(mob));
    }

    private static VampireStructure castle() throws Exception {
        // The structure is parsed from the JSON resource with the registered type's codec;
        // orElseThrow fails the test if parsing gives no result.
        try (var in = CastleJobsTest.class.getResourceAsStream("/data/nightfall/worldgen/structure/lords_castle.json")) {
            return NightfallStructures.VAMPIRE_STRUCTURE_TYPE.get().codec()
                    .parse(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))).result().orElseThrow();
        }
    }

    private static Optional<Structure.GenerationStub> start(ServerLevel level, int surface, long seed) throws Exception {
        // Only the column at chunk (2, -1)'s +8,+8 has the given surface.
        ChunkGenerator generator = new ChunkGenerator(-64, 384, (x, z) -> x == 40 && z == -8 ? surface : 0);
        // The random is seeded with the given seed, so the piece's rotation can be predicted from
        // a fresh random with the same seed.
        return castle().m_214086_(new Structure.GenerationContext(generator, new RandomState(), level.m_215082_(),
                RandomSource.m_216335_(seed), new ChunkPos(2, -1), level));
    }

    @Test
    void castleStartsOnlyOnASurfaceWellInsideTheGeneratorsRange() throws Exception {
        ServerLevel level = Host.overworld();
        // Surface 100 gives one piece whose template sits at the chunk's corner (32, -16) at that
        // height.
        List<StructurePiece> pieces = start(level, 100, 7L).orElseThrow().pieces().pieces();
        assertEquals(1, pieces.size());
        VampireStructurePiece piece = (VampireStructurePiece) pieces.get(0);
        assertEquals(new BlockPos(32, 100, -16), piece.templatePosition());
        assertEquals("nightfall:lords_castle", piece.templateName());
        assertEquals(Rotation.m_221990_(RandomSource.m_216335_(7L)), piece.placeSettings().m_74404_());
        // With a minimum of -64 and height 384, surfaces of -58 (6 above the bottom) and 304 (16
        // below the top at 320) still start a castle; one block further out does not.
        for (int surface : new int[] {-58, 304}) {
            assertTrue(start(level, surface, 1L).isPresent());
            assertTrue(start(level, surface + (surface < 0 ? -1 : 1), 1L).isEmpty());
        }
    }

    @Test
    void castlePieceKeepsTemplateAndRotationAndRunsItsDataMarkers() throws Exception {
        ServerLevel level = Host.overworld();
        StructurePiece piece = new VampireStructurePiece(level.m_215082_(), CASTLE, new BlockPos(5, 70, 6), Rotation.CLOCKWISE_90);
        StructurePieceSerializationContext context = new StructurePieceSerializationContext(level.m_215082_());
        // Two save and load round trips keep both the rotation and the template name.
        for (int i = 0; i < 2; i++) {
            piece = StructurePiece.loadStaticPiece(context, piece.m_192646_(context));
            assertEquals(Rotation.CLOCKWISE_90, ((VampireStructurePiece) piece).placeSettings().m_74404_());
            assertEquals("nightfall:lords_castle", ((VampireStructurePiece) piece).templateName());
        }

        // Markers straight above the template origin: a rotation leaves them where they are.
        StructureTemplate template = new StructureTemplate();
        List<String> markers = List.of("chest_common", "spawn_devil_stag", "spawn_vampire_bat", "boss_arena_robert",
                "boss_arena_sanguinarch", "boss_arena_wyrm", "boss_arena_lord_and_wyrm");
        for (int i = 0; i < markers.size(); i++) {
            // Marker i sits at y i over the template origin, so once placed at surface 64 each
            // marker's effect is found near height 64 + i.
            template.dataMarkers.put(new BlockPos(0, i, 0), markers.get(i));
        }
        for (int i = 0; i < 300; i++) {
            // 300 vampire markers fill rows 10 to 39 of a ten-wide grid, placed at heights 74 to
            // 103.
            template.dataMarkers.put(new BlockPos(i % 10, 10 + i / 10, 0), "spawn_vampire");
        }
        ServerLevel cleared = Host.overworld();
        // The cleared mark is 150 blocks from the castle placed at chunk (0, 0), inside the range
        // isCleared accepts, so that level's castle counts as cleared.
        LordCastleSavedData.get(cleared).setCleared(new BlockPos(150, 64, 0));
        for (ServerLevel l : List.of(level, cleared)) {
            l.m_215082_().put(CASTLE, template);
            l.chunkGenerator = new ChunkGenerator(-64, 384, (x, z) -> 64);
            // A solid block at the stag marker's place shows that the marker block is replaced
            // with air.
            l.blocks.put(new BlockPos(0, 65, 0), Blocks.f_50075_.m_49966_());
            assertEquals(1, l.placeStructure(CASTLE, castle(), new ChunkPos(0, 0)).size());
        }
        assertEquals(Host.id("chests/common"), ((ChestBlockEntity) level.m_7702_(new BlockPos(0, 64, 0))).lootTable());
        assertTrue(level.m_8055_(new BlockPos(0, 65, 0)).m_60795_(), "the marker block becomes air");
        assertEquals(List.of(65.0), ys(level, DevilStagEntity.class, 64, 65));
        assertEquals(List.of(67.0), ys(level, VampireBatEntity.class, 0, 999));
        assertEquals(List.of(67.0), ys(level, RobertEntity.class, 0, 999));
        // Arena markers at 68, 69 and 70 each give a boss wyrm and a lord one block higher, with
        // the lord riding the wyrm and both keeping the marker position as castle origin, plus 4
        // to 6 stags at the marker's height.
        for (int arena = 68; arena <= 70; arena++) {
            VampireDragonEntity wyrm = only(level, VampireDragonEntity.class, arena + 1);
            SanguinarchEntity lord = only(level, SanguinarchEntity.class, arena + 1);
            assertTrue(wyrm.isBloodWyrmBoss());
            assertSame(wyrm, lord.m_20202_());
            assertEquals(List.of(new BlockPos(0, arena, 0)), List.of(wyrm.getCastleOrigin(), lord.getCastleOrigin()).stream().distinct().toList());
            int stags = ys(level, DevilStagEntity.class, arena, arena).size();
            assertTrue(stags >= 4 && stags <= 6, "4 to 6 stags, got " + stags);
        }
        int stags = ys(level, DevilStagEntity.class, 74, 103).size();
        // Each of the 300 vampire markers becomes a stag or a vampire; 65 to 135 stags brackets
        // the expected 100.
        assertEquals(300, stags + ys(level, VampireEntity.class, 74, 103).size());
        assertTrue(stags >= 65 && stags <= 135, "a stag about 1 time in 3, got " + stags);

        // In the cleared castle Robert is still placed, but no arena marker spawns anything.
        assertEquals(1, ys(cleared, RobertEntity.class, 0, 999).size());
        assertEquals(0, ys(cleared, VampireDragonEntity.class, 0, 999).size() + ys(cleared, SanguinarchEntity.class, 0, 999).size()
                + ys(cleared, DevilStagEntity.class, 68, 70).size(), "a cleared castle's arena stays empty");
    }

    private static List<Double> ys(ServerLevel level, Class<? extends Entity> type, int fromY, int toY) {
        // The y values of entities of that type within the inclusive range.
        return level.entities.stream().filter(type::isInstance).map(Entity::m_20186_)
                .filter(y -> y >= fromY && y <= toY).toList();
    }

    private static <T extends Entity> T only(ServerLevel level, Class<T> type, int y) {
        // Fails unless exactly one entity of that type stands at exactly that y.
        List<T> found = level.entities.stream().filter(type::isInstance).map(type::cast)
                .filter(e -> e.m_20186_() == y).toList();
        assertEquals(1, found.size(), type.getSimpleName() + " at " + y);
        return found.get(0);
    }

    @Test
    void clearedCastlesSurviveSavingWithinAManhattanDistanceUnder200() {
        ServerLevel level = Host.overworld();
        LordCastleSavedData.get(level).setCleared(new BlockPos(0, 64, 0));
        ServerLevel reloaded = Host.overworld();
        // A fresh overworld does not see the first level's data until it is loaded from that
        // level's save.
        assertFalse(LordCastleSavedData.get(reloaded).isCleared(new BlockPos(0, 64, 0)));
        reloaded.m_8895_().loadAll(level.m_8895_().saveAll());
        LordCastleSavedData data = LordCastleSavedData.get(reloaded);
        // 100 + 99 = 199 is under 200 and counts as cleared; 100 + 100 = 200 does not.
        assertTrue(data.isCleared(new BlockPos(100, 64, 99)));
        assertFalse(data.isCleared(new BlockPos(100, 64, 100)));
    }

    @Test
    void vampireMapLeadsToTheNearestCastleInRange() {
        ServerLevel level = Host.overworld();
        level.placeStructure(new ResourceLocation("minecraft", "village_plains"), new BlockPos(10, 64, 0));
        level.placeStructure(CASTLE, new BlockPos(150, 70, -20));
        ServerPlayer player = player(level, 0, 0);
        ItemStack maps = new ItemStack(NightfallItems.VAMPIRE_MAP.get(), 2);
        player.m_21008_(InteractionHand.MAIN_HAND, maps);
        // Using one of two maps returns the same stack with one left and puts a filled map in the
        // inventory, centred on the castle at (150, -20) with scale 2 and a red X there, not on
        // the closer village.
        assertSame(maps, maps.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).m_19095_());
        assertEquals(1, maps.m_41613_());
        ItemStack filled = player.m_150109_().f_35974_.stream().filter(s -> s.m_150930_(Items.f_42573_)).findFirst().orElseThrow();
        MapItemSavedData data = MapItem.m_42853_(filled, level);
        assertEquals(List.of(150, -20, 2), List.of(data.f_77885_, data.f_77886_, (int) data.f_77890_));
        CompoundTag mark = filled.m_41783_().m_128437_("Decorations", 10).m_128728_(0);
        assertEquals(MapDecoration.Type.RED_X.m_77802_(), mark.m_128445_("type"));
        assertEquals(List.of(150.0, -20.0), List.of(mark.m_128459_("x"), mark.m_128459_("z")));
        assertEquals("item.nightfall.vampire_map.filled", filled.m_41786_().translationKey());
        // With one map left, the use returns the filled map itself and the held stack is empty.
        ItemStack last = maps.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND).m_19095_();
        assertTrue(maps.m_41619_() && last.m_150930_(Items.f_42573_), "the last map turns into the filled one");

        ItemStack more = new ItemStack(NightfallItems.VAMPIRE_MAP.get(), 2);
        // With every slot full, the filled map from a new use is dropped on the ground instead.
        player.m_150109_().f_35974_.replaceAll(s -> new ItemStack(Items.f_42415_, 64));
        player.m_21008_(InteractionHand.MAIN_HAND, more);
        more.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1, Host.dropped(level, Items.f_42573_), "dropped when the inventory is full");
        // From x 400 no castle is in range: the map is not spent and the player is sent the
        // no-castle message.
        player.m_6034_(400, 64, 0);
        more.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
        assertEquals(1, more.m_41613_());
        assertEquals("message.nightfall.no_castle_found", player.messages.get(player.messages.size() - 1).translationKey());
    }
}
