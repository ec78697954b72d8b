/*
 * Checks, through whole host ticks, the bleeding effect's damage schedule and how it is stripped
 * from the vampire family, the vampiric tools' on-hit bleeding, lifesteal and durability wear, the
 * lunarium bonus against vampires, the warhammer's hand-bound attributes and tooltip, and reading
 * of edited config values. Every test builds its level through night(), which sets time 18000, and
 * then compares health against numbers worked out from the hit or effect. Expected hits come from
 * attackDamage(), read after the held item is in place. The config test rewrites the shared config
 * file and restores and reloads it in a finally block, so later tests still run with the file's
 * original values.
 */
package com.drarelio.nightfall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarelio.nightfall.entity.projectile.SanguineArrowEntity;
import com.drarelio.nightfall.entity.vampire.VampireEntity;
import com.drarelio.nightfall.registry.NightfallDamageTypes;
import com.drarelio.nightfall.registry.NightfallEffects;
import com.drarelio.nightfall.registry.NightfallEntities;
import com.drarelio.nightfall.registry.NightfallItems;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.fml.StandInLauncher;

import org.junit.jupiter.api.Test;

/** Bleeding, the vampiric tools, the lunarium bonus, the demon's warhammer and the config file. */
class BloodWeaponsConfigTest {

    /**
     * Returns a fresh host overworld at time 18000, so any vampire spawned in it keeps its
     * starting health for the assertions.
     */
    private static ServerLevel night() {
        ServerLevel level = Host.overworld();
        level.m_8615_(18000); // vampires do not burn
        return level;
    }

    /**
     * Returns the attribute value the tests use as the expected damage of one melee hit; it must
     * be read after the item is put in the hand so that the item's modifier is counted.
     */
    private static float attackDamage(ServerPlayer player) {
        return (float) player.m_21133_(Attributes.f_22281_);
    }

    @Test
    void bleedingHurtsByItsTypeEveryIntervalAndLeavesTheVampireFamily() {
        ServerLevel level = night();
        MobEffect bleeding = NightfallEffects.BLEEDING.get();
        ServerPlayer player = Host.player(level);
        VampireEntity vampire = VampireJobsTest.vampire(level, 100);
        // Duration 41 at amplifier 1: the first tick sees 41 left, which is off the interval, so
        // there is no damage; the second tick sees 40 and deals 0.5 x 2 = 1.0.
        player.m_7292_(new MobEffectInstance(bleeding, 41, 1));
        vampire.m_7292_(new MobEffectInstance(bleeding, 41, 1));

        level.tickHost(); // 41 ticks left: not on the interval
        assertEquals(20.0F, player.m_21223_());
        assertTrue(vampire.m_21023_(bleeding));
        level.tickHost(); // 40: 0.5 x (amplifier 1 + 1)
        assertEquals(19.0F, player.m_21223_(), 1e-5);
        assertTrue(player.m_21225_().m_276093_(NightfallDamageTypes.BLEEDING));
        // On the same tick that hurts the player, the vampire loses the effect and keeps the 30
        // health it spawned with.
        assertFalse(vampire.m_21023_(bleeding));
        assertEquals(30.0F, vampire.m_21223_());
        // Twenty more ticks take the remaining duration from 39 down to 20, the next interval
        // tick, for one more 1.0 hit (19 to 18).
        for (int i = 0; i < 20; i++) {
            level.tickHost();
        }
        assertEquals(18.0F, player.m_21223_(), 1e-5);
    }

    @Test
    void vampiricToolsMakeTheTargetBleedHealTheAttackerAndWearAsTheirKind() {
        ServerLevel level = night();
        List<Supplier<Item>> tools = List.of(NightfallItems.VAMPIRIC_SWORD, NightfallItems.VAMPIRIC_DAGGER,
                NightfallItems.VAMPIRIC_AXE, NightfallItems.VAMPIRIC_PICKAXE, NightfallItems.VAMPIRIC_SHOVEL,
                NightfallItems.VAMPIRIC_HOE);
        int[] wear = {1, 1, 2, 2, 2, 2}; // swords by one a hit, diggers by two
        // Each tool gets a fresh attacker and target, so health and effects cannot carry over from
        // one tool's check to the next.
        for (int i = 0; i < tools.size(); i++) {
            ServerPlayer attacker = Host.player(level);
            ServerPlayer target = Host.player(level);
            // The attacker starts at 5 health so that healing by the full damage (5 + damage) is
            // visible below the 20 cap.
            attacker.m_21153_(5);
            ItemStack tool = new ItemStack(tools.get(i).get());
            attacker.m_21008_(InteractionHand.MAIN_HAND, tool);
            float damage = attackDamage(attacker);
            attacker.m_5706_(target);
            // The stack's text is passed as each assertion's message, so a failure names the tool.
            String name = tool.toString();
            assertEquals(20.0F - damage, target.m_21223_(), 1e-5, name);
            MobEffectInstance bleeding = target.m_21124_(NightfallEffects.BLEEDING.get());
            // The bleed applied is always 100 ticks at amplifier 0, whichever tool made the hit.
            assertEquals(100, bleeding.m_19557_(), name);
            assertEquals(0, bleeding.m_19564_(), name);
            assertEquals(5.0F + damage, attacker.m_21223_(), 1e-5, name);
            // The tool is fresh, so its damage value after one hit equals that hit's wear: 1 for
            // sword and dagger, 2 for the digging tools.
            assertEquals(wear[i], tool.m_41773_(), name);
        }
    }

    @Test
    void lunariumBonusOnlyForADirectMainHandHitOnTheVampireFamily() {
        ServerLevel level = night();
        ServerPlayer player = Host.player(level);
        // A new vampire (30 health) for each item: a direct main-hand hit takes damage x 1.25, so
        // an attack value of 8, for example, would leave 30 - 10 = 20.
        for (Supplier<Item> item : List.of(NightfallItems.LUNARIUM_SWORD, NightfallItems.LUNARIUM_PICKAXE)) {
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(item.get()));
            VampireEntity vampire = NightfallEntities.VAMPIRE.get().m_20615_(level);
            float damage = attackDamage(player);
            player.m_5706_(vampire);
            assertEquals(30.0F - damage * 1.25F, vampire.m_21223_(), 1e-4, item.get().toString());
        }
        // A non-family target takes the plain hit.
        ServerPlayer other = Host.player(level);
        player.m_5706_(other);
        assertEquals(20.0F - attackDamage(player), other.m_21223_(), 1e-4);
        // An arrow shot by a lunarium holder is indirect.
        VampireEntity shot = NightfallEntities.VAMPIRE.get().m_20615_(level);
        // A 6 damage hit whose direct source is a sanguine arrow owned by the lunarium holder
        // takes exactly 6 (30 to 24), so the bonus is not applied to it.
        shot.m_6469_(level.m_269111_().m_269418_(new SanguineArrowEntity(level, player), player), 6.0F);
        assertEquals(24.0F, shot.m_21223_(), 1e-4);
        // Lunarium in the off hand only: the bare main hand's 1 damage.
        player.m_21008_(InteractionHand.OFF_HAND, player.m_21205_());
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        VampireEntity offhand = NightfallEntities.VAMPIRE.get().m_20615_(level);
        player.m_5706_(offhand);
        // 30 - 1 = 29: the off-hand lunarium adds nothing to the empty main hand's hit.
        assertEquals(29.0F, offhand.m_21223_(), 1e-4);
    }

    @Test
    void demonsWarhammerModifiesOnlyInTheMainHandAndShowsItsRedLineFirst() {
        ServerLevel level = night();
        ServerPlayer player = Host.player(level);
        ItemStack hammer = new ItemStack(NightfallItems.DEMONS_WARHAMMER.get());
        player.m_21008_(InteractionHand.MAIN_HAND, hammer);
        // In the main hand the hammer gives 16 and 1; moved to the off hand, both attributes
        // return to 1 and 4, so its modifiers count only from the main hand.
        assertEquals(16.0D, player.m_21133_(Attributes.f_22281_));
        assertEquals(1.0D, player.m_21133_(Attributes.f_22283_));
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        player.m_21008_(InteractionHand.OFF_HAND, hammer);
        assertEquals(1.0D, player.m_21133_(Attributes.f_22281_));
        assertEquals(4.0D, player.m_21133_(Attributes.f_22283_));

        List<Component> tooltip = new ArrayList<>();
        // The tooltip is filled into an empty list, so index 0 is the first line the item adds,
        // which must be its translated key in red.
        hammer.m_41720_().m_7373_(hammer, level, tooltip, TooltipFlag.NORMAL);
        MutableComponent first = (MutableComponent) tooltip.get(0);
        assertEquals("tooltip.nightfall.demons_warhammer", first.translationKey());
        assertEquals(TextColor.m_131270_(ChatFormatting.RED), first.m_7383_().m_131135_());
    }

    @Test
    void theCodeReadsTheConfigFileAndAnOutOfRangeValueFallsBackToItsDefault() throws Exception {
        // The regexes match whatever number is in the file now, so the edit works with any current
        // value; replaceFirst changes only the first match of each key.
        Path file = Host.load().configs().get(0).getFullPath();
        String original = Files.readString(file);
        try {
            Files.writeString(file, original
                    .replaceFirst("bloodDrainLifestealRatio = [0-9.]+", "bloodDrainLifestealRatio = 0.5")
                    .replaceFirst("bloodDrainMaxHealPerProc = [0-9.]+", "bloodDrainMaxHealPerProc = 2.0")
                    .replaceFirst("bleedingDamagePerTick = [0-9.]+", "bleedingDamagePerTick = 50.0"));
            // The new values are read only after this reload, so it must come before the level and
            // entities are built.
            StandInLauncher.reloadConfigs();
            ServerLevel level = night();
            VampireEntity vampire = VampireJobsTest.vampire(level, 0);
            vampire.m_21153_(10);
            ServerPlayer victim = Host.player(level);
            victim.m_6034_(50, 0, 0);
            // The hit must land: its 5 damage leaves the victim at 15 and heals the vampire from
            // 10.
            assertTrue(vampire.m_7327_(victim));
            assertEquals(12.0F, vampire.m_21223_(), 1e-5); // min(2.0, 5 x 0.5)
            // 50 is above bleedingDamagePerTick's maximum of 20: the default 0.5 stands.
            for (int i = 0; i < 10; i++) {
                level.tickHost(); // past the hurt cooldown of the vampire's hit
            }
            // One tick of a 20-tick bleed at amplifier 0 lands on an interval tick and takes the
            // default 0.5 from the victim's 15, not the rejected 50.
            victim.m_7292_(new MobEffectInstance(NightfallEffects.BLEEDING.get(), 20, 0));
            level.tickHost();
            assertEquals(15.0F - 0.5F, victim.m_21223_(), 1e-5);
        } finally {
            // Runs even when an assertion fails, so the file and the loaded values are always put
            // back for the other tests.
            Files.writeString(file, original);
            StandInLauncher.reloadConfigs();
        }
    }
}
