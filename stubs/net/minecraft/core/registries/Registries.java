// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.material.Fluid;

/** Keys of the registries the mod names (and the block, item and fluid keys the tag helpers use). */
public final class Registries {
    private Registries() {
    }

    /** block */
    public static final ResourceKey<Registry<Block>> f_256747_ = key("block");
    /** item */
    public static final ResourceKey<Registry<Item>> f_256913_ = key("item");
    /** fluid */
    public static final ResourceKey<Registry<Fluid>> f_256808_ = key("fluid");
    /** entity_type */
    public static final ResourceKey<Registry<EntityType<?>>> f_256939_ = key("entity_type");
    /** damage_type */
    public static final ResourceKey<Registry<DamageType>> f_268580_ = key("damage_type");
    /** worldgen/structure */
    public static final ResourceKey<Registry<Structure>> f_256944_ = key("worldgen/structure");
    /** worldgen/structure_type */
    public static final ResourceKey<Registry<StructureType<?>>> f_256938_ = key("worldgen/structure_type");
    /** worldgen/structure_piece */
    public static final ResourceKey<Registry<StructurePieceType>> f_256786_ = key("worldgen/structure_piece");
    /** creative_mode_tab */
    public static final ResourceKey<Registry<CreativeModeTab>> f_279569_ = key("creative_mode_tab");

    private static <T> ResourceKey<Registry<T>> key(String path) {
        return ResourceKey.m_135788_(new ResourceLocation("minecraft", path));
    }
}
