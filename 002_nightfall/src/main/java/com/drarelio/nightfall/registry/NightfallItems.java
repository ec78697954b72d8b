package com.drarelio.nightfall.registry;

import com.drarelio.nightfall.item.BloodWyrmEggItem;
import com.drarelio.nightfall.item.BloodWyrmSpawnEggItem;
import com.drarelio.nightfall.item.DemonsHelmetItem;
import com.drarelio.nightfall.item.DemonsWarhammerItem;
import com.drarelio.nightfall.item.LunariumDaggerItem;
import com.drarelio.nightfall.item.LunariumItemTier;
import com.drarelio.nightfall.item.SanguineArrowItem;
import com.drarelio.nightfall.item.VampireMapItem;
import com.drarelio.nightfall.item.VampiricAxeItem;
import com.drarelio.nightfall.item.VampiricDaggerItem;
import com.drarelio.nightfall.item.VampiricHoeItem;
import com.drarelio.nightfall.item.VampiricItemTier;
import com.drarelio.nightfall.item.VampiricPickaxeItem;
import com.drarelio.nightfall.item.VampiricShovelItem;
import com.drarelio.nightfall.item.VampiricSwordItem;

import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NightfallItems {
    /**
     * Each entry here is only a supplier. Forge calls it during the item registry event, so no
     * Item exists when this class loads. Renaming any id orphans stacks already saved in worlds,
     * and the namespace must match the mod's asset paths.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "nightfall");

    // ==================== Materials ====================
    public static final RegistryObject<Item> RAW_LUNARIUM = ITEMS.register("raw_lunarium",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> LUNARIUM_INGOT = ITEMS.register("lunarium_ingot",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> VAMPIRE_DRAGON_SCALES = ITEMS.register("vampire_dragon_scales",
            () -> new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> VAMPIRE_DRAGON_BLOOD = ITEMS.register("vampire_dragon_blood",
            () -> new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41487_(16)));

    public static final RegistryObject<Item> HEART_OF_THE_NIGHT = ITEMS.register("heart_of_the_night",
            () -> new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41487_(1).m_41486_()));

    public static final RegistryObject<Item> SANGUINE_FANG = ITEMS.register("sanguine_fang",
            () -> new Item(new Item.Properties().m_41497_(Rarity.RARE).m_41487_(16)));

    // ==================== Special Items ====================
    public static final RegistryObject<Item> VAMPIRE_MAP = ITEMS.register("vampire_map",
            () -> new VampireMapItem(new Item.Properties()));

    public static final RegistryObject<Item> SANGUINE_ARROW = ITEMS.register("sanguine_arrow",
            () -> new SanguineArrowItem(new Item.Properties()));

    public static final RegistryObject<Item> BLOOD_WYRM_EGG = ITEMS.register("blood_wyrm_egg",
            () -> new BloodWyrmEggItem(new Item.Properties()));

    // ==================== Lunarium Tools ====================
    public static final RegistryObject<Item> LUNARIUM_SWORD = ITEMS.register("lunarium_sword",
            () -> new SwordItem(LunariumItemTier.LUNARIUM, 3, -2.4F, new Item.Properties()));

    /**
     * The int and float are added to the tier's attack damage and to the base attack speed of 4.0.
     * Here -1.8F gives 2.2 attacks per second, against 1.6 for the swords' -2.4F.
     */
    public static final RegistryObject<Item> LUNARIUM_DAGGER = ITEMS.register("lunarium_dagger",
            () -> new LunariumDaggerItem(LunariumItemTier.LUNARIUM, 1, -1.8F, new Item.Properties()));

    public static final RegistryObject<Item> LUNARIUM_PICKAXE = ITEMS.register("lunarium_pickaxe",
            () -> new PickaxeItem(LunariumItemTier.LUNARIUM, 1, -2.8F, new Item.Properties()));

    /**
     * Axes take their damage modifier as a float. 5.0F is added to the tier's bonus, and the speed
     * works out to 4.0 - 3.1 = 0.9.
     */
    public static final RegistryObject<Item> LUNARIUM_AXE = ITEMS.register("lunarium_axe",
            () -> new AxeItem(LunariumItemTier.LUNARIUM, 5.0F, -3.1F, new Item.Properties()));

    public static final RegistryObject<Item> LUNARIUM_SHOVEL = ITEMS.register("lunarium_shovel",
            () -> new ShovelItem(LunariumItemTier.LUNARIUM, 1.5F, -3.0F, new Item.Properties()));

    /**
     * Hoes use a negative damage modifier. The -1.0F speed leaves 3.0 attacks per second, and the
     * vampiric hoe's 0.0F keeps the full 4.0.
     */
    public static final RegistryObject<Item> LUNARIUM_HOE = ITEMS.register("lunarium_hoe",
            () -> new HoeItem(LunariumItemTier.LUNARIUM, -2, -1.0F, new Item.Properties()));

    // ==================== Vampiric Tools ====================
    public static final RegistryObject<Item> VAMPIRIC_SWORD = ITEMS.register("vampiric_sword",
            () -> new VampiricSwordItem(VampiricItemTier.VAMPIRIC, 4, -2.4F, new Item.Properties().m_41497_(Rarity.RARE)));

    /**
     * Here -1.6F gives 2.4 attacks per second, a little faster than the lunarium dagger's 2.2.
     */
    public static final RegistryObject<Item> VAMPIRIC_DAGGER = ITEMS.register("vampiric_dagger",
            () -> new VampiricDaggerItem(VampiricItemTier.VAMPIRIC, 2, -1.6F, new Item.Properties().m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> VAMPIRIC_PICKAXE = ITEMS.register("vampiric_pickaxe",
            () -> new VampiricPickaxeItem(VampiricItemTier.VAMPIRIC, 2, -2.8F, new Item.Properties().m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> VAMPIRIC_AXE = ITEMS.register("vampiric_axe",
            () -> new VampiricAxeItem(VampiricItemTier.VAMPIRIC, 6.0F, -3.0F, new Item.Properties().m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> VAMPIRIC_SHOVEL = ITEMS.register("vampiric_shovel",
            () -> new VampiricShovelItem(VampiricItemTier.VAMPIRIC, 2.5F, -3.0F, new Item.Properties().m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> VAMPIRIC_HOE = ITEMS.register("vampiric_hoe",
            () -> new VampiricHoeItem(VampiricItemTier.VAMPIRIC, -1, 0.0F, new Item.Properties().m_41497_(Rarity.RARE)));

    // ==================== Block Items ====================
    public static final RegistryObject<Item> LUNARIUM_ORE = ITEMS.register("lunarium_ore",
            () -> new BlockItem(NightfallBlocks.LUNARIUM_ORE.get(), new Item.Properties()));

    /**
     * The block's get() must stay inside the supplier. It only resolves once blocks are
     * registered, which Forge does before items. Calling it while this class initialises throws.
     */
    public static final RegistryObject<Item> DEEPSLATE_LUNARIUM_ORE = ITEMS.register("deepslate_lunarium_ore",
            () -> new BlockItem(NightfallBlocks.DEEPSLATE_LUNARIUM_ORE.get(), new Item.Properties()));

    public static final RegistryObject<Item> RAW_LUNARIUM_BLOCK = ITEMS.register("raw_lunarium_block",
            () -> new BlockItem(NightfallBlocks.RAW_LUNARIUM_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> LUNARIUM_BLOCK = ITEMS.register("lunarium_block",
            () -> new BlockItem(NightfallBlocks.LUNARIUM_BLOCK.get(), new Item.Properties()));

    public static final RegistryObject<Item> BLOCK_OF_VAMPIRE_DRAGON_SCALES = ITEMS.register("block_of_vampire_dragon_scales",
            () -> new BlockItem(NightfallBlocks.BLOCK_OF_VAMPIRE_DRAGON_SCALES.get(), new Item.Properties().m_41497_(Rarity.UNCOMMON)));

    // ==================== Spawn Eggs ====================
    public static final RegistryObject<Item> VAMPIRE_SPAWN_EGG = ITEMS.register("vampire_spawn_egg",
            () -> new ForgeSpawnEggItem(NightfallEntities.VAMPIRE, 0x1C1C1C, 0x8A0303, new Item.Properties()));

    /**
     * The RegistryObject is passed unresolved, so the entity type is looked up later. The two ints
     * are the egg's base and spot colours as 0xRRGGBB.
     */
    public static final RegistryObject<Item> VAMPIRE_DRAGON_SPAWN_EGG = ITEMS.register("vampire_dragon_spawn_egg",
            () -> new ForgeSpawnEggItem(NightfallEntities.VAMPIRE_DRAGON, 0x1A091E, 0x8A0303, new Item.Properties()));

    public static final RegistryObject<Item> BLOOD_WYRM_SPAWN_EGG = ITEMS.register("blood_wyrm_spawn_egg",
            () -> new BloodWyrmSpawnEggItem(NightfallEntities.VAMPIRE_DRAGON, 0x0A030C, 0xD4001A, new Item.Properties()));

    public static final RegistryObject<Item> VAMPIRE_BAT_SPAWN_EGG = ITEMS.register("vampire_bat_spawn_egg",
            () -> new ForgeSpawnEggItem(NightfallEntities.VAMPIRE_BAT, 0x221122, 0x6E0808, new Item.Properties()));

    public static final RegistryObject<Item> SANGUINARCH_SPAWN_EGG = ITEMS.register("sanguinarch_spawn_egg",
            () -> new ForgeSpawnEggItem(NightfallEntities.SANGUINARCH, 0x0A030C, 0xCC0808, new Item.Properties()));

    public static final RegistryObject<Item> DEVIL_STAG_ANTLER = ITEMS.register("devil_stag_antler",
            () -> new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));

    public static final RegistryObject<Item> DEVIL_STAG_SPAWN_EGG = ITEMS.register("devil_stag_spawn_egg",
            () -> new ForgeSpawnEggItem(NightfallEntities.DEVIL_STAG, 0x120B16, 0xEAF2FC, new Item.Properties()));

    public static final RegistryObject<Item> DEMONS_ANTLER = ITEMS.register("demons_antler",
            () -> new Item(new Item.Properties().m_41497_(Rarity.RARE)));

    public static final RegistryObject<Item> DEMONS_HELMET = ITEMS.register("demons_helmet",
            () -> new DemonsHelmetItem(new Item.Properties()));

    public static final RegistryObject<Item> DEMONS_WARHAMMER = ITEMS.register("demons_warhammer",
            () -> new DemonsWarhammerItem(new Item.Properties()));

    public static final RegistryObject<Item> ROBERT_SPAWN_EGG = ITEMS.register("robert_spawn_egg",
            () -> new ForgeSpawnEggItem(NightfallEntities.ROBERT, 0x08040C, 0xFFFFFF, new Item.Properties()));

    /**
     * Must be given the mod event bus during mod construction. Attaching after the item registry
     * event has fired leaves every entry above unregistered.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
