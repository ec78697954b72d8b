/*
 * Checks the vampire's spawn placement rule across times of day and two levels, its sun handling
 * with and without a head item, its blood drain on a melee hit with the packet and cooldown, and
 * its drops when a player kills it. The vampire helper puts a floating vampire on the x axis and
 * adds it so tickHost reaches it, while player puts a Host player on the same axis. Each test sets
 * the time of day on its level before acting, and the drain test relies on the vampire's own tick
 * count to time its cooldown.
 */
package com.drarelio.nightfall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarelio.nightfall.entity.vampire.VampireEntity;
import com.drarelio.nightfall.network.NightfallPacketHandler;
import com.drarelio.nightfall.network.packet.ClientboundBloodDrainPacket;
import com.drarelio.nightfall.registry.NightfallEntities;
import com.drarelio.nightfall.registry.NightfallItems;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.network.simple.SimpleChannel;

import org.junit.jupiter.api.Test;

/** The vampire's spawn rule, its sun handling, its blood drain and its drops. */
class VampireJobsTest {

    /** A vampire floating at x (no floor needed), added to the level so the host loop ticks it. */
    static VampireEntity vampire(ServerLevel level, double x) {
        VampireEntity vampire = NightfallEntities.VAMPIRE.get().m_20615_(level);
        vampire.m_6034_(x, 0, 0);
        vampire.m_20242_(true);
        level.m_7967_(vampire);
        return vampire;
    }

    @Test
    void spawnRuleThroughThePlacementHoldsToTheOverworldAtNightThenTheMonsterRules() {
        ServerLevel overworld = Host.overworld();
        EntityType<VampireEntity> type = NightfallEntities.VAMPIRE.get();
        ServerLevel nether = new ServerLevel(Level.f_46429_);
        BlockPos pos = new BlockPos(0, 0, 0);
        for (ServerLevel level : new ServerLevel[] {overworld, nether}) {
            // A floor to stand on and a roof, so the monster rules find it dark at any time.
            level.m_46597_(pos.m_7495_(), Blocks.f_50075_.m_49966_());
            level.m_46597_(pos.m_6630_(3), Blocks.f_50075_.m_49966_());
        }
        // Each row is a day time and whether the rule should pass: the night from 13000 to 23000
        // counts at both ends, and 42000, one day past 18000, passes as well.
        long[][] timesAndVerdicts = {{12999, 0}, {13000, 1}, {18000, 1}, {23000, 1}, {23001, 0}, {24000 + 18000, 1}};
        for (long[] row : timesAndVerdicts) {
            overworld.m_8615_(row[0]);
            assertEquals(row[1] == 1, SpawnPlacements.m_217074_(type, overworld, MobSpawnType.NATURAL, pos, overworld.f_46441_),
                    "day time " + row[0]);
        }
        nether.m_8615_(18000);
        // The nether level at 18000 has the same floor and roof, so only its dimension makes the
        // rule refuse.
        assertFalse(SpawnPlacements.m_217074_(type, nether, MobSpawnType.NATURAL, pos, nether.f_46441_));
        // At night in the overworld but with nothing to stand on: the monster rules refuse.
        overworld.m_8615_(18000);
        assertFalse(SpawnPlacements.m_217074_(type, overworld, MobSpawnType.NATURAL, new BlockPos(5, 0, 5), overworld.f_46441_));
    }

    @Test
    void inTheSunAVampireBurnsUnlessItsHeadItemHoldsThenWearsOutAndBreaks() {
        ServerLevel level = Host.overworld(); // day time 0: the sun is up, open sky everywhere
        VampireEntity bare = vampire(level, 0);
        VampireEntity helmeted = vampire(level, 10);
        VampireEntity capped = vampire(level, 20);
        ItemStack helmet = new ItemStack(NightfallItems.DEMONS_HELMET.get());
        // The helmet starts 3 short of its maximum wear, so it breaks after a few ticks in the
        // sun.
        helmet.m_41721_(helmet.m_41776_() - 3);
        helmeted.m_8061_(EquipmentSlot.HEAD, helmet);
        ItemStack diamond = new ItemStack(Items.f_42415_); // not damageable: never wears
        capped.m_8061_(EquipmentSlot.HEAD, diamond);

        level.tickHost();
        assertTrue(bare.m_6060_());
        int ticks = 0;
        // While the helmet is on, its wearer must not burn on any tick; the loop ends when the
        // head slot is empty or after 500 ticks.
        while (!helmeted.m_6844_(EquipmentSlot.HEAD).m_41619_() && ticks++ < 500) {
            assertFalse(helmeted.m_6060_());
            level.tickHost();
        }
        assertEquals(helmet.m_41776_(), helmet.m_41773_(), "the helmet broke on reaching its maximum wear");
        assertFalse(helmeted.m_6060_());
        // Burning starts only on the tick after the helmet breaks.
        level.tickHost();
        assertTrue(helmeted.m_6060_(), "burns once the helmet is gone");
        // The diamond stays the same stack in the head slot with no wear, and its wearer never
        // burns.
        assertSame(diamond, capped.m_6844_(EquipmentSlot.HEAD));
        assertEquals(0, diamond.m_41773_());
        assertFalse(capped.m_6060_());
    }

    @Test
    void bloodDrainHealsCappedOncePerCooldownSendsThePacketAndKeepsItsTickInNbt() {
        ServerLevel level = Host.overworld();
        level.m_8615_(18000); // night: no burning
        VampireEntity vampire = vampire(level, 0);
        vampire.m_21153_(10);
        // Beyond the vampire's follow range, so its own AI leaves them alone; in tracking range.
        ServerPlayer victim = player(level, 50);
        ServerPlayer victim2 = player(level, 50);
        ServerPlayer watcher = player(level, 120);
        ServerPlayer far = player(level, 200);
        SimpleChannel channel = NightfallPacketHandler.CHANNEL;
        channel.sent.clear();

        // 5 damage takes the victim from 20 to 15.
        assertTrue(vampire.m_7327_(victim));
        assertEquals(15.0F, victim.m_21223_());
        assertEquals(11.0F, vampire.m_21223_(), 1e-5); // min(cap 1.0, 5 x 0.2)
        assertEquals(1, channel.sent.size());
        SimpleChannel.Sent sent = channel.sent.get(0);
        assertEquals(0, sent.id());
        assertInstanceOf(ClientboundBloodDrainPacket.class, sent.received());
        // The packet reaches the players at 50 and 120 along x but not the one at 200.
        assertEquals(Set.of(victim, victim2, watcher), Set.copyOf(sent.target().players()));
        assertFalse(sent.target().players().contains(far));

        for (int i = 0; i < 29; i++) {
            level.tickHost();
        }
        assertTrue(vampire.m_7327_(victim2)); // 29 ticks on: the hit lands, the cooldown holds
        assertEquals(11.0F, vampire.m_21223_(), 1e-5);
        level.tickHost();
        LivingEntity undead = NightfallEntities.ZOMBIE_SHARK.get().m_20615_(level);
        assertTrue(vampire.m_7327_(undead)); // undead: no blood, and the cooldown stays free
        assertEquals(11.0F, vampire.m_21223_(), 1e-5);
        assertEquals(1, channel.sent.size());
        // One tick after the last, 30 in all since the first drain, the drain lands again: 11 to
        // 12, with a second packet.
        assertTrue(vampire.m_7327_(victim));
        assertEquals(12.0F, vampire.m_21223_(), 1e-5);
        assertEquals(2, channel.sent.size());

        CompoundTag saved = vampire.m_20240_(new CompoundTag());
        VampireEntity loaded = NightfallEntities.VAMPIRE.get().m_20615_(level);
        loaded.m_20258_(saved);
        loaded.m_21153_(10);
        // Loaded with its own tick count at 0, it is still cooling down, and drains again 30 ticks on.
        assertTrue(loaded.m_7327_(player(level, 60)));
        assertEquals(10.0F, loaded.m_21223_());
        // Raising the loaded vampire's tick count by 30 ends its cooldown.
        loaded.f_19797_ += 30;
        assertTrue(loaded.m_7327_(player(level, 60)));
        assertEquals(11.0F, loaded.m_21223_(), 1e-5);
        // A vampire that was never saved or ticked drains on its very first hit.
        VampireEntity fresh = NightfallEntities.VAMPIRE.get().m_20615_(level);
        fresh.m_21153_(10);
        assertTrue(fresh.m_7327_(player(level, 70)));
        assertEquals(11.0F, fresh.m_21223_(), 1e-5);
    }

    @Test
    void aVampireSlainByAPlayerDropsBloodAndRarelyAMap() {
        ServerLevel level = Host.overworld();
        ServerPlayer player = player(level, 2);
        int kills = 400;
        // 400 vampires at the origin, each killed by one hit of 1000 player damage; the blood
        // count must equal the number of kills.
        for (int i = 0; i < kills; i++) {
            vampire(level, 0).m_6469_(level.m_269111_().playerAttack(player), 1000.0F);
        }
        assertEquals(kills, Host.dropped(level, NightfallItems.VAMPIRE_DRAGON_BLOOD.get()));
        // One kill in twenty on average: about 20 maps.
        int maps = Host.dropped(level, NightfallItems.VAMPIRE_MAP.get());
        assertTrue(maps >= 1 && maps <= 60, "maps " + maps);
    }

    private static ServerPlayer player(ServerLevel level, double x) {
        // A Host player on the x axis at height 0, level with the floating vampires.
        return Host.player(level, x, 0, 0);
    }
}
