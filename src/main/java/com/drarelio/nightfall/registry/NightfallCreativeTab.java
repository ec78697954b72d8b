/*
 * Registers one creative tab, "nightfall_tab", with the BLOOD_WYRM_EGG item as its icon and a
 * title from the "itemGroup.nightfall" translation key. Its contents come from a lambda that adds
 * NightfallItems entries one at a time, so the order in the tab follows the call order, grouped by
 * the comments. Everything is lazy: the tab exists only once register attaches it to the event
 * bus, and the lambda calls get on the items only when the contents are built, by which time those
 * items must be registered.
 */
package com.drarelio.nightfall.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class NightfallCreativeTab {
    /**
     * Tabs go into the creative tab registry under the "nightfall" namespace, the same one the
     * block and effect registers shown here use.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "nightfall");

    /**
     * The icon is a supplier, so the egg item is looked up only when the icon is needed, not when
     * this class loads.
     */
    public static final RegistryObject<CreativeModeTab> NIGHTFALL_TAB = CREATIVE_MODE_TABS.register("nightfall_tab", () -> CreativeModeTab.builder()
            .m_257737_(() -> new ItemStack(NightfallItems.BLOOD_WYRM_EGG.get()))
            .m_257941_(Component.m_237115_("itemGroup.nightfall"))
            .m_257501_((parameters, output) -> {
                // Lunarium & Ores
                output.m_246326_(NightfallItems.RAW_LUNARIUM.get());
                // Only items added in this lambda appear in this tab, so a new NightfallItems
                // entry needs its own line here to show up.
                output.m_246326_(NightfallItems.LUNARIUM_INGOT.get());
                output.m_246326_(NightfallItems.RAW_LUNARIUM_BLOCK.get());
                output.m_246326_(NightfallItems.LUNARIUM_BLOCK.get());
                output.m_246326_(NightfallItems.LUNARIUM_ORE.get());
                output.m_246326_(NightfallItems.DEEPSLATE_LUNARIUM_ORE.get());

                // Lunarium tools
                output.m_246326_(NightfallItems.LUNARIUM_SWORD.get());
                // Each tool set follows the same order, sword, dagger, pickaxe, axe, shovel, hoe,
                // and the vampiric set repeats it.
                output.m_246326_(NightfallItems.LUNARIUM_DAGGER.get());
                output.m_246326_(NightfallItems.LUNARIUM_PICKAXE.get());
                output.m_246326_(NightfallItems.LUNARIUM_AXE.get());
                output.m_246326_(NightfallItems.LUNARIUM_SHOVEL.get());
                output.m_246326_(NightfallItems.LUNARIUM_HOE.get());

                // Vampiric tools
                output.m_246326_(NightfallItems.VAMPIRIC_SWORD.get());
                output.m_246326_(NightfallItems.VAMPIRIC_DAGGER.get());
                output.m_246326_(NightfallItems.VAMPIRIC_PICKAXE.get());
                output.m_246326_(NightfallItems.VAMPIRIC_AXE.get());
                output.m_246326_(NightfallItems.VAMPIRIC_SHOVEL.get());
                output.m_246326_(NightfallItems.VAMPIRIC_HOE.get());

                // Lore & Dragon Items
                output.m_246326_(NightfallItems.VAMPIRE_DRAGON_SCALES.get());
                // The scale block item sits right after the loose scales.
                output.m_246326_(NightfallItems.BLOCK_OF_VAMPIRE_DRAGON_SCALES.get());
                output.m_246326_(NightfallItems.VAMPIRE_DRAGON_BLOOD.get());
                output.m_246326_(NightfallItems.HEART_OF_THE_NIGHT.get());
                output.m_246326_(NightfallItems.SANGUINE_FANG.get());
                output.m_246326_(NightfallItems.SANGUINE_ARROW.get());

                // Devil Stag & Demon items
                output.m_246326_(NightfallItems.DEVIL_STAG_ANTLER.get());
                output.m_246326_(NightfallItems.DEMONS_ANTLER.get());
                output.m_246326_(NightfallItems.DEMONS_HELMET.get());
                output.m_246326_(NightfallItems.DEMONS_WARHAMMER.get());

                // Spawn Eggs & Misc
                output.m_246326_(NightfallItems.BLOOD_WYRM_EGG.get());
                // BLOOD_WYRM_EGG is listed here as well as used for the icon; the icon alone does
                // not add it to the contents.
                output.m_246326_(NightfallItems.VAMPIRE_MAP.get());
                // Most spawn eggs are gathered in this run, but the werewolf, zombie shark and
                // aero jelly eggs sit with their own groups further down.
                output.m_246326_(NightfallItems.VAMPIRE_SPAWN_EGG.get());
                output.m_246326_(NightfallItems.VAMPIRE_DRAGON_SPAWN_EGG.get());
                output.m_246326_(NightfallItems.BLOOD_WYRM_SPAWN_EGG.get());
                output.m_246326_(NightfallItems.VAMPIRE_BAT_SPAWN_EGG.get());
                output.m_246326_(NightfallItems.SANGUINARCH_SPAWN_EGG.get());
                output.m_246326_(NightfallItems.DEVIL_STAG_SPAWN_EGG.get());
                output.m_246326_(NightfallItems.ROBERT_SPAWN_EGG.get());

                // Werewolf
                output.m_246326_(NightfallItems.WEREWOLF_FANG.get());
                output.m_246326_(NightfallItems.WEREWOLF_FUR.get());
                output.m_246326_(NightfallItems.WEREWOLF_CAP.get());
                output.m_246326_(NightfallItems.WEREWOLF_FANG_DAGGER.get());
                output.m_246326_(NightfallItems.WEREWOLF_SPAWN_EGG.get());

                // Shark & Shark Jelly Launcher
                output.m_246326_(NightfallItems.ROTTEN_SHARK_FIN.get());
                output.m_246326_(NightfallItems.SHARK_FIN_SOUP.get());
                output.m_246326_(NightfallItems.ZOMBIE_SHARK_SPAWN_EGG.get());
                output.m_246326_(NightfallItems.AERO_JELLY.get());
                // This is the item entry from NightfallItems, separate from the block field of the
                // same name in NightfallBlocks.
                output.m_246326_(NightfallItems.BLOCK_OF_AERO_JELLY.get());
                // The launcher follows its ammo, AERO_JELLY, and the jelly block.
                output.m_246326_(NightfallItems.SHARK_JELLY_LAUNCHER.get());
                output.m_246326_(NightfallItems.AERO_JELLY_SPAWN_EGG.get());

            }).m_257652_());

    /**
     * Attaches the tab register to the mod event bus; without this call the tab is never
     * registered.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
