/*
 * Checks three mod behaviours through the Host setup: a book handed out only on a player's first
 * join, sword stats taken from their tiers, and the registered sounds matched against the
 * sounds.json resource. The first test tracks one level across several joins, so its steps must
 * run in order. The other two read registry objects through get() after calling Host.load().
 */
package com.drarelio.nightfall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarelio.nightfall.registry.NightfallItems;
import com.drarelio.nightfall.registry.NightfallSounds;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TieredItem;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

class ChronicleToolsAndSoundsTest {

    @Test
    void firstLoginGivesTheChronicleOnceAndDropsItWhenTheInventoryIsFull() {
        ServerLevel level = Host.overworld();
        ServerPlayer player = level.join(new ServerPlayer(level));
        // A fresh player's first join puts exactly one chronicle into f_35974_ and sets the
        // NightfallGivenChronicle flag inside the PlayerPersisted compound of its persistent data.
        assertEquals(1, countChronicles(player.m_150109_().f_35974_));
        assertTrue(player.getPersistentData().m_128469_("PlayerPersisted").m_128471_("NightfallGivenChronicle"));
        // Exactly one message, the welcome key, proves the hand-out ran once.
        assertEquals(List.of("message.nightfall.welcome_book"), player.messages.stream().map(Component::translationKey).toList());

        // A second join of the same player must not give a second book or a second message,
        // because the flag is already set.
        level.join(player);
        assertEquals(1, countChronicles(player.m_150109_().f_35974_));
        assertEquals(1, player.messages.size());

        ServerPlayer full = new ServerPlayer(level);
        // Every slot holds 64 of Items.f_42415_, so no slot is free for the book.
        full.m_150109_().f_35974_.replaceAll(slot -> new ItemStack(Items.f_42415_, 64));
        level.join(full);
        assertEquals(0, countChronicles(full.m_150109_().f_35974_));
        // With the inventory full, the one book must turn up as an ItemEntity in the level
        // instead.
        assertEquals(1, countChronicles(level.entities.stream()
                .filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).m_32055_()).toList()));
    }

    /**
     * Matches on the item by identity and counts stacks rather than items, so a stack of two books
     * counts as one.
     */
    private static long countChronicles(List<ItemStack> stacks) {
        return stacks.stream().filter(s -> s.m_41720_() == NightfallItems.NIGHTFALL_CHRONICLE.get()).count();
    }

    @Test
    void toolsCarryTheirTiersStats() {
        Host.load();
        Tier lunarium = ((TieredItem) NightfallItems.LUNARIUM_SWORD.get()).m_43314_();
        Tier vampiric = ((TieredItem) NightfallItems.VAMPIRIC_SWORD.get()).m_43314_();
        // The sword's damage is the tier's bonus plus its own 3 (lunarium) or 4 (vampiric).
        assertEquals(lunarium.m_6631_() + 3, ((SwordItem) NightfallItems.LUNARIUM_SWORD.get()).m_43299_(), 1e-6);
        assertEquals(vampiric.m_6631_() + 4, ((SwordItem) NightfallItems.VAMPIRIC_SWORD.get()).m_43299_(), 1e-6);
        // The tier's m_6282_() test must accept a lunarium ingot stack and reject Items.f_42415_.
        assertTrue(lunarium.m_6282_().test(new ItemStack(NightfallItems.LUNARIUM_INGOT.get())));
        assertFalse(lunarium.m_6282_().test(new ItemStack(Items.f_42415_)));
    }

    @Test
    void everySoundIsRegisteredUnderItsIdAndListedInSoundsJson() throws Exception {
        Host.load();
        JsonObject sounds;
        // The try block closes the reader even when parsing fails.
        try (var reader = new InputStreamReader(getClass().getResourceAsStream("/assets/nightfall/sounds.json"))) {
            sounds = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // Nine top-level entries match the nine registry objects below, so sounds.json can hold no
        // entry outside this list.
        assertEquals(9, sounds.size());
        for (RegistryObject<?> sound : List.of(NightfallSounds.WEREWOLF_HOWL, NightfallSounds.WEREWOLF_SWIPE,
                NightfallSounds.WEREWOLF_BITE, NightfallSounds.WEREWOLF_GROWL, NightfallSounds.WEREWOLF_HURT,
                NightfallSounds.WEREWOLF_DEATH, NightfallSounds.SHARK_MISSILE_SHOOT, NightfallSounds.SHARK_MISSILE_CHARGE,
                NightfallSounds.SHARK_MISSILE_LOAD)) {
            // The path of the registry id is the key looked up in sounds.json.
            String path = sound.getId().m_135815_();
            String file = sounds.getAsJsonObject(path).getAsJsonArray("sounds").get(0).getAsString();
            // Only the first file of each entry is checked: an entry "nightfall:x" needs
            // /assets/nightfall/sounds/x.ogg on the classpath.
            assertNotNull(getClass().getResource("/assets/nightfall/sounds/" + file.substring("nightfall:".length()) + ".ogg"));
        }
    }
}
