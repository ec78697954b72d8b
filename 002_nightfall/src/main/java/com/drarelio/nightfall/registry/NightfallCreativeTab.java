package com.drarelio.nightfall.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds the mod's single creative tab, registered through its own deferred register under the
 * "nightfall" namespace.
 */
public class NightfallCreativeTab {

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "nightfall");

    /**
     * The icon and the contents are both lambdas, so NightfallItems entries are read only when the
     * tab is built, after items are registered. Reading them with get() at class load would fail
     * because the items would not exist yet.
     */
    public static final RegistryObject<CreativeModeTab> NIGHTFALL_TAB =
            CREATIVE_MODE_TABS.register("nightfall_tab", () ->
                    CreativeModeTab.builder()
                            .m_257737_(() -> new ItemStack(NightfallItems.BLOOD_WYRM_EGG.get()))
                            .m_257941_(Component.m_237115_("itemGroup.nightfall"))
                            .m_257501_((parameters, output) -> {
                                // Items appear in the tab in the order they are added here.
                                // Materials and ore blocks come first. An item that is registered
                                // but not listed here never shows in this tab.
                                output.m_246326_(NightfallItems.RAW_LUNARIUM.get());
                                output.m_246326_(NightfallItems.LUNARIUM_INGOT.get());
                                output.m_246326_(NightfallItems.RAW_LUNARIUM_BLOCK.get());
                                output.m_246326_(NightfallItems.LUNARIUM_BLOCK.get());
                                output.m_246326_(NightfallItems.LUNARIUM_ORE.get());
                                output.m_246326_(NightfallItems.DEEPSLATE_LUNARIUM_ORE.get());

                                // The lunarium tool set, kept in the same order as the vampiric
                                // set below.
                                output.m_246326_(NightfallItems.LUNARIUM_SWORD.get());
                                output.m_246326_(NightfallItems.LUNARIUM_DAGGER.get());
                                output.m_246326_(NightfallItems.LUNARIUM_PICKAXE.get());
                                output.m_246326_(NightfallItems.LUNARIUM_AXE.get());
                                output.m_246326_(NightfallItems.LUNARIUM_SHOVEL.get());
                                output.m_246326_(NightfallItems.LUNARIUM_HOE.get());

                                output.m_246326_(NightfallItems.VAMPIRIC_SWORD.get());
                                output.m_246326_(NightfallItems.VAMPIRIC_DAGGER.get());
                                output.m_246326_(NightfallItems.VAMPIRIC_PICKAXE.get());
                                output.m_246326_(NightfallItems.VAMPIRIC_AXE.get());
                                output.m_246326_(NightfallItems.VAMPIRIC_SHOVEL.get());
                                output.m_246326_(NightfallItems.VAMPIRIC_HOE.get());

                                // Dragon, stag and boss drops, grouped together.
                                output.m_246326_(NightfallItems.VAMPIRE_DRAGON_SCALES.get());
                                output.m_246326_(NightfallItems.BLOCK_OF_VAMPIRE_DRAGON_SCALES.get());
                                output.m_246326_(NightfallItems.VAMPIRE_DRAGON_BLOOD.get());
                                output.m_246326_(NightfallItems.HEART_OF_THE_NIGHT.get());
                                output.m_246326_(NightfallItems.SANGUINE_FANG.get());
                                output.m_246326_(NightfallItems.SANGUINE_ARROW.get());
                                output.m_246326_(NightfallItems.DEVIL_STAG_ANTLER.get());
                                output.m_246326_(NightfallItems.DEMONS_ANTLER.get());
                                output.m_246326_(NightfallItems.DEMONS_HELMET.get());
                                output.m_246326_(NightfallItems.DEMONS_WARHAMMER.get());

                                output.m_246326_(NightfallItems.BLOOD_WYRM_EGG.get());
                                output.m_246326_(NightfallItems.VAMPIRE_MAP.get());

                                // Spawn eggs go last so they sit together at the end of the tab.
                                output.m_246326_(NightfallItems.VAMPIRE_SPAWN_EGG.get());
                                output.m_246326_(NightfallItems.VAMPIRE_DRAGON_SPAWN_EGG.get());
                                output.m_246326_(NightfallItems.BLOOD_WYRM_SPAWN_EGG.get());
                                output.m_246326_(NightfallItems.VAMPIRE_BAT_SPAWN_EGG.get());
                                output.m_246326_(NightfallItems.SANGUINARCH_SPAWN_EGG.get());
                                output.m_246326_(NightfallItems.DEVIL_STAG_SPAWN_EGG.get());
                                output.m_246326_(NightfallItems.ROBERT_SPAWN_EGG.get());
                            })
                            .m_257652_()
            );

    /**
     * Call this with the mod event bus during setup; until then NIGHTFALL_TAB cannot be resolved.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
