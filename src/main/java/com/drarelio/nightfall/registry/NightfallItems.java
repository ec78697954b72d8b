/*
 * Declares the mod's items on one Forge DeferredRegister in the "nightfall" namespace: plain
 * materials, two tool sets built on custom tiers, block items, spawn eggs and a food. Every entry
 * is a supplier that runs only when the item registry event fires, so each RegistryObject may be
 * read with get() only after that event. The block items reach into NightfallBlocks and the spawn
 * eggs hold NightfallEntities handles, so those registers must also be attached to the mod event
 * bus for these entries to resolve. register must be called once with that bus.
 */
package com.drarelio.nightfall.registry;

import com.drarelio.nightfall.item.BloodWyrmEggItem;
import com.drarelio.nightfall.item.BloodWyrmSpawnEggItem;
import com.drarelio.nightfall.item.DemonsHelmetItem;
import com.drarelio.nightfall.item.DemonsWarhammerItem;
import com.drarelio.nightfall.item.LunariumDaggerItem;
import com.drarelio.nightfall.item.LunariumItemTier;
import com.drarelio.nightfall.item.NightfallChronicleItem;
import com.drarelio.nightfall.item.SanguineArrowItem;
import com.drarelio.nightfall.item.SharkJellyLauncherItem;
import com.drarelio.nightfall.item.VampireMapItem;
import com.drarelio.nightfall.item.VampiricAxeItem;
import com.drarelio.nightfall.item.VampiricDaggerItem;
import com.drarelio.nightfall.item.VampiricHoeItem;
import com.drarelio.nightfall.item.VampiricItemTier;
import com.drarelio.nightfall.item.VampiricPickaxeItem;
import com.drarelio.nightfall.item.VampiricShovelItem;
import com.drarelio.nightfall.item.VampiricSwordItem;
import com.drarelio.nightfall.item.WerewolfCapItem;
import com.drarelio.nightfall.item.WerewolfFangDaggerItem;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BowlFoodItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class NightfallItems {
    /**
     * The string given to each register call becomes the path of the item id, for example
     * nightfall:raw_lunarium, and must be unique within this register.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "nightfall");

    /**
     * Bare materials get default Item.Properties with nothing chained, so they keep the vanilla
     * defaults.
     */
    public static final RegistryObject<Item> RAW_LUNARIUM = ITEMS.register("raw_lunarium",
            () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> LUNARIUM_INGOT = ITEMS.register("lunarium_ingot",
            () -> new Item(new Item.Properties()));

    public static final RegistryObject<Item> VAMPIRE_DRAGON_SCALES = ITEMS.register("vampire_dragon_scales",
            () -> new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> VAMPIRE_DRAGON_BLOOD = ITEMS.register("vampire_dragon_blood",
            () -> new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON).m_41487_(16)));
    /**
     * The only entry that chains m_41486_, on top of EPIC rarity and an m_41487_ value of 1.
     */
    public static final RegistryObject<Item> HEART_OF_THE_NIGHT = ITEMS.register("heart_of_the_night",
            () -> new Item(new Item.Properties().m_41497_(Rarity.EPIC).m_41487_(1).m_41486_()));
    public static final RegistryObject<Item> SANGUINE_FANG = ITEMS.register("sanguine_fang",
            () -> new Item(new Item.Properties().m_41497_(Rarity.RARE).m_41487_(16)));
    /**
     * Given once at a player's first login by NightfallPlayerEvents; it is not in the creative tab.
     */
    public static final RegistryObject<Item> NIGHTFALL_CHRONICLE = ITEMS.register("nightfall_chronicle",
            () -> new NightfallChronicleItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> VAMPIRE_MAP = ITEMS.register("vampire_map",
            () -> new VampireMapItem(new Item.Properties()));
    public static final RegistryObject<Item> SANGUINE_ARROW = ITEMS.register("sanguine_arrow",
            () -> new SanguineArrowItem(new Item.Properties()));
    public static final RegistryObject<Item> BLOOD_WYRM_EGG = ITEMS.register("blood_wyrm_egg",
            () -> new BloodWyrmEggItem(new Item.Properties()));

    /**
     * Tool constructors take the tier, an attack damage modifier and an attack speed modifier. The
     * speed value is added to the player's base of 4.0, so -2.4F gives 1.6 attacks per second. The
     * damage value is added on top of the bonus that LunariumItemTier supplies.
     */
    public static final RegistryObject<Item> LUNARIUM_SWORD = ITEMS.register("lunarium_sword",
            () -> new SwordItem(LunariumItemTier.LUNARIUM, 3, -2.4F, new Item.Properties()));
    /**
     * With -1.8F the dagger swings at 4.0 - 1.8 = 2.2 per second, faster than the sword's 1.6, but
     * at a damage modifier of 1 instead of 3.
     */
    public static final RegistryObject<Item> LUNARIUM_DAGGER = ITEMS.register("lunarium_dagger",
            () -> new LunariumDaggerItem(LunariumItemTier.LUNARIUM, 1, -1.8F, new Item.Properties()));
    public static final RegistryObject<Item> LUNARIUM_PICKAXE = ITEMS.register("lunarium_pickaxe",
            () -> new PickaxeItem(LunariumItemTier.LUNARIUM, 1, -2.8F, new Item.Properties()));
    /**
     * AxeItem and ShovelItem take the damage modifier as a float, whereas the sword, pickaxe and
     * hoe constructors take an int.
     */
    public static final RegistryObject<Item> LUNARIUM_AXE = ITEMS.register("lunarium_axe",
            () -> new AxeItem(LunariumItemTier.LUNARIUM, 5.0F, -3.1F, new Item.Properties()));
    public static final RegistryObject<Item> LUNARIUM_SHOVEL = ITEMS.register("lunarium_shovel",
            () -> new ShovelItem(LunariumItemTier.LUNARIUM, 1.5F, -3.0F, new Item.Properties()));
    /**
     * A negative damage modifier is accepted here. The -1.0F speed gives the hoe 4.0 - 1.0 = 3.0
     * swings per second.
     */
    public static final RegistryObject<Item> LUNARIUM_HOE = ITEMS.register("lunarium_hoe",
            () -> new HoeItem(LunariumItemTier.LUNARIUM, -2, -1.0F, new Item.Properties()));

    /**
     * The vampiric set mirrors the lunarium set, using VampiricItemTier and custom item classes,
     * all marked RARE. Each damage modifier is exactly one higher than its lunarium counterpart,
     * for example a sword at 4 against 3 and a hoe at -1 against -2.
     */
    public static final RegistryObject<Item> VAMPIRIC_SWORD = ITEMS.register("vampiric_sword",
            () -> new VampiricSwordItem(VampiricItemTier.VAMPIRIC, 4, -2.4F, new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> VAMPIRIC_DAGGER = ITEMS.register("vampiric_dagger",
            () -> new VampiricDaggerItem(VampiricItemTier.VAMPIRIC, 2, -1.6F, new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> VAMPIRIC_PICKAXE = ITEMS.register("vampiric_pickaxe",
            () -> new VampiricPickaxeItem(VampiricItemTier.VAMPIRIC, 2, -2.8F, new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> VAMPIRIC_AXE = ITEMS.register("vampiric_axe",
            () -> new VampiricAxeItem(VampiricItemTier.VAMPIRIC, 6.0F, -3.0F, new Item.Properties().m_41497_(Rarity.RARE)));
    public static final RegistryObject<Item> VAMPIRIC_SHOVEL = ITEMS.register("vampiric_shovel",
            () -> new VampiricShovelItem(VampiricItemTier.VAMPIRIC, 2.5F, -3.0F, new Item.Properties().m_41497_(Rarity.RARE)));
    /**
     * A speed modifier of 0.0F leaves the base of 4.0 attacks per second unchanged.
     */
    public static final RegistryObject<Item> VAMPIRIC_HOE = ITEMS.register("vampiric_hoe",
            () -> new VampiricHoeItem(VampiricItemTier.VAMPIRIC, -1, 0.0F, new Item.Properties().m_41497_(Rarity.RARE)));

    /**
     * NightfallBlocks.LUNARIUM_ORE.get() is called inside the supplier, so it runs during item
     * registration, which Forge fires after block registration, and by then the block exists.
     * Moving the get() call outside a supplier would run it at class load, before the block is
     * registered, and it would fail.
     */
    public static final RegistryObject<Item> LUNARIUM_ORE = ITEMS.register("lunarium_ore",
            () -> new BlockItem(NightfallBlocks.LUNARIUM_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> DEEPSLATE_LUNARIUM_ORE = ITEMS.register("deepslate_lunarium_ore",
            () -> new BlockItem(NightfallBlocks.DEEPSLATE_LUNARIUM_ORE.get(), new Item.Properties()));
    public static final RegistryObject<Item> RAW_LUNARIUM_BLOCK = ITEMS.register("raw_lunarium_block",
            () -> new BlockItem(NightfallBlocks.RAW_LUNARIUM_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> LUNARIUM_BLOCK = ITEMS.register("lunarium_block",
            () -> new BlockItem(NightfallBlocks.LUNARIUM_BLOCK.get(), new Item.Properties()));
    public static final RegistryObject<Item> BLOCK_OF_VAMPIRE_DRAGON_SCALES = ITEMS.register("block_of_vampire_dragon_scales",
            () -> new BlockItem(NightfallBlocks.BLOCK_OF_VAMPIRE_DRAGON_SCALES.get(), new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> BLOCK_OF_AERO_JELLY = ITEMS.register("block_of_aero_jelly",
            () -> new BlockItem(NightfallBlocks.BLOCK_OF_AERO_JELLY.get(), new Item.Properties()));

    /**
     * ForgeSpawnEggItem receives the RegistryObject rather than the EntityType, so the type is
     * resolved when the egg is used instead of when this item is built. The two hex ints are the
     * egg's base and spot colours.
     */
    public static final RegistryObject<Item> VAMPIRE_SPAWN_EGG = ITEMS.register("vampire_spawn_egg",
            () -> new ForgeSpawnEggItem(NightfallEntities.VAMPIRE, 0x1C1C1C, 0x8A0303, new Item.Properties()));
    public static final RegistryObject<Item> VAMPIRE_DRAGON_SPAWN_EGG = ITEMS.register("vampire_dragon_spawn_egg",
            () -> new ForgeSpawnEggItem(NightfallEntities.VAMPIRE_DRAGON, 0x1A091E, 0x8A0303, new Item.Properties()));
    /**
     * Shares the VAMPIRE_DRAGON entity type with VAMPIRE_DRAGON_SPAWN_EGG; only the item class,
     * BloodWyrmSpawnEggItem, and the colours differ here.
     */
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
    /**
     * The custom item classes here get bare Properties, so this register sets no rarity or other
     * settings for them.
     */
    public static final RegistryObject<Item> DEMONS_HELMET = ITEMS.register("demons_helmet",
            () -> new DemonsHelmetItem(new Item.Properties()));
    public static final RegistryObject<Item> DEMONS_WARHAMMER = ITEMS.register("demons_warhammer",
            () -> new DemonsWarhammerItem(new Item.Properties()));
    public static final RegistryObject<Item> ROBERT_SPAWN_EGG = ITEMS.register("robert_spawn_egg",
            () -> new ForgeSpawnEggItem(NightfallEntities.ROBERT, 0x08040C, 0xFFFFFF, new Item.Properties()));

    public static final RegistryObject<Item> WEREWOLF_FANG = ITEMS.register("werewolf_fang",
            () -> new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> WEREWOLF_FUR = ITEMS.register("werewolf_fur",
            () -> new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> WEREWOLF_SPAWN_EGG = ITEMS.register("werewolf_spawn_egg",
            () -> new ForgeSpawnEggItem(NightfallEntities.WEREWOLF, 0xE8ECF2, 0xD61818, new Item.Properties()));
    public static final RegistryObject<Item> ROTTEN_SHARK_FIN = ITEMS.register("rotten_shark_fin",
            () -> new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> ZOMBIE_SHARK_SPAWN_EGG = ITEMS.register("zombie_shark_spawn_egg",
            () -> new ForgeSpawnEggItem(NightfallEntities.ZOMBIE_SHARK, 0x4A6E6A, 0x9E1D2D, new Item.Properties()));

    public static final RegistryObject<Item> AERO_JELLY = ITEMS.register("aero_jelly",
            () -> new Item(new Item.Properties().m_41497_(Rarity.UNCOMMON)));
    public static final RegistryObject<Item> AERO_JELLY_SPAWN_EGG = ITEMS.register("aero_jelly_spawn_egg",
            () -> new ForgeSpawnEggItem(NightfallEntities.AERO_JELLY, 0x76B6EC, 0xEB6BB5, new Item.Properties()));
    /**
     * BowlFoodItem returns a bowl after it is eaten. Both effects have a chance of 1.0F, so every
     * serving applies them. The first lasts 200 ticks, which is 10 seconds at 20 ticks per second,
     * at amplifier 1, which is level II. The second lasts 100 ticks, 5 seconds, at amplifier 0,
     * level I.
     */
    public static final RegistryObject<Item> SHARK_FIN_SOUP = ITEMS.register("shark_fin_soup",
            () -> new BowlFoodItem(new Item.Properties()
                    .m_41487_(16)
                    .m_41497_(Rarity.RARE)
                    .m_41489_(new FoodProperties.Builder()
                            .m_38760_(10)
                            .m_38758_(0.8F)
                            .effect(() -> new MobEffectInstance(MobEffects.f_19605_, 200, 1), 1.0F)
                            .effect(() -> new MobEffectInstance(MobEffects.f_19597_, 100, 0), 1.0F)
                            .m_38767_())));

    /**
     * m_41503_ is chained only on this launcher, with 384, and on the fang dagger, with 1561.
     */
    public static final RegistryObject<Item> SHARK_JELLY_LAUNCHER = ITEMS.register("shark_jelly_launcher",
            () -> new SharkJellyLauncherItem(new Item.Properties().m_41503_(384).m_41497_(Rarity.EPIC)));
    public static final RegistryObject<Item> WEREWOLF_CAP = ITEMS.register("werewolf_cap",
            () -> new WerewolfCapItem(new Item.Properties()));
    public static final RegistryObject<Item> WEREWOLF_FANG_DAGGER = ITEMS.register("werewolf_fang_dagger",
            () -> new WerewolfFangDaggerItem(new Item.Properties().m_41497_(Rarity.RARE).m_41503_(1561)));

    /**
     * Call this once with the mod event bus during mod construction; the item suppliers above then
     * run at the item registry event. If the NightfallBlocks entries are never registered, the
     * block-item suppliers fail when they call get().
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
    }
}
