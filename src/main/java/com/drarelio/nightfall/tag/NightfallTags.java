/*
 * Declares the tag keys Nightfall matches content against: one entity type tag, three block tags,
 * and seven item tags, each grouped by registry in an inner class. Each key is a static final
 * constant created when its inner class is first loaded. Blocks and Items repeat three forge paths
 * (ores/lunarium and both lunarium storage block paths), so the same group can be named as blocks
 * and as items. VampireHelper.isVampireFamily tests an entity's type against
 * EntityTypes.VAMPIRE_FAMILY.
 */
package com.drarelio.nightfall.tag;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Tag keys used by Nightfall, grouped into inner classes for Items, Blocks and EntityTypes.
 */
public class NightfallTags {

    public static class EntityTypes {
        /**
         * Built directly from a registry key and a nightfall ResourceLocation rather than through
         * a create helper; VampireHelper checks it only after its explicit DevilStagEntity and
         * RobertEntity checks have failed.
         */
        public static final TagKey<EntityType<?>> VAMPIRE_FAMILY = TagKey.m_203882_(
            Registries.f_256939_,
            new ResourceLocation("nightfall", "vampire_family")
        );
    }

    public static class Blocks {
        /**
         * Block keys live in the block registry, so these three paths need block tag data separate
         * from the item tags of the same name.
         */
        public static final TagKey<Block> LUNARIUM_ORES          = BlockTags.create(new ResourceLocation("forge", "ores/lunarium"));
        public static final TagKey<Block> STORAGE_BLOCKS_LUNARIUM     = BlockTags.create(new ResourceLocation("forge", "storage_blocks/lunarium"));
        public static final TagKey<Block> STORAGE_BLOCKS_RAW_LUNARIUM = BlockTags.create(new ResourceLocation("forge", "storage_blocks/raw_lunarium"));
    }

    public static class Items {
        // ── Forge lunarium material tags ──────────────────────────────────────
        public static final TagKey<Item> LUNARIUM_ORES           = ItemTags.create(new ResourceLocation("forge", "ores/lunarium"));
        /**
         * Raw materials and ingots exist only as item tags, because they are not placed blocks.
         */
        public static final TagKey<Item> RAW_MATERIALS_LUNARIUM  = ItemTags.create(new ResourceLocation("forge", "raw_materials/lunarium"));
        public static final TagKey<Item> INGOTS_LUNARIUM         = ItemTags.create(new ResourceLocation("forge", "ingots/lunarium"));
        public static final TagKey<Item> STORAGE_BLOCKS_LUNARIUM     = ItemTags.create(new ResourceLocation("forge", "storage_blocks/lunarium"));
        public static final TagKey<Item> STORAGE_BLOCKS_RAW_LUNARIUM = ItemTags.create(new ResourceLocation("forge", "storage_blocks/raw_lunarium"));

        // ── Nightfall category tags ───────────────────────────────────────────
        public static final TagKey<Item> LUNARIUM_WEAPONS = ItemTags.create(new ResourceLocation("nightfall", "lunarium_weapons"));

        /**
         * Uses the nightfall namespace instead of forge, so these are the mod's own groupings
         * rather than shared material tags.
         */
        public static final TagKey<Item> LUNARIUM_TOOLS   = ItemTags.create(new ResourceLocation("nightfall", "lunarium_tools"));
    }
}
