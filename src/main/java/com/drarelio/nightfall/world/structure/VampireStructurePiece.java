/*
 * Places one NBT template and turns its data markers into chests and mob spawns. New pieces come
 * from VampireStructure through the first constructor. Saved pieces are rebuilt by the second
 * constructor from the Template and Rot values that m_183620_ writes. Both paths build their
 * placement through makeSettings, so a reloaded piece places the same way. m_213704_ receives each
 * marker string and position: it clears the block, then dispatches on the marker name, and its
 * arena branch consults LordCastleSavedData so that a cleared castle spawns nothing again.
 */
package com.drarelio.nightfall.world.structure;

import com.drarelio.nightfall.entity.bat.VampireBatEntity;
import com.drarelio.nightfall.entity.boss.RobertEntity;
import com.drarelio.nightfall.entity.boss.SanguinarchEntity;
import com.drarelio.nightfall.entity.dragon.VampireDragonEntity;
import com.drarelio.nightfall.entity.stag.DevilStagEntity;
import com.drarelio.nightfall.entity.vampire.VampireEntity;
import com.drarelio.nightfall.registry.NightfallEntities;
import com.drarelio.nightfall.registry.NightfallStructures;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * Loads a named NBT structure template and spawns vampire mobs/chests at marker positions.
 *
 * Data marker strings handled:
 *
 *   chest_<type>     — places a chest with the loot table chests/<type>.
 *                      Example: "chest_common"
 *
 *   spawn_vampire    — spawns a vampire (or devil stag in 1/3 of cases)
 *   spawn_devil_stag — spawns a devil stag
 *   spawn_vampire_bat — spawns a vampire bat
 *
 *   boss_arena_robert       — spawns Robert at this marker
 *   boss_arena_sanguinarch  — spawns the Blood Wyrm + Sanguinarch + stag minions
 *   boss_arena_wyrm         — (alias, same as above)
 *   boss_arena_lord_and_wyrm — (alias, same as above)
 *
 * Chest loot tables must exist at:
 *   data/nightfall/loot_tables/chests/<type>.json
 */
public class VampireStructurePiece extends TemplateStructurePiece {

    /**
     * Kept only so it can be written to the saved tag; the superclass receives the same value at
     * construction.
     */
    private final ResourceLocation templateLocation;
    private final Rotation rotation;

    public VampireStructurePiece(StructureTemplateManager manager, ResourceLocation templateLocation,
                                  BlockPos pos, Rotation rotation) {
        // The template name passed to the superclass is the full location string, such as
        // nightfall:crypt.
        super(NightfallStructures.VAMPIRE_STRUCTURE_PIECE.get(), 0,
              manager, templateLocation, templateLocation.toString(),
              makeSettings(rotation), pos);
        this.templateLocation = templateLocation;
        this.rotation = rotation;
    }

    /**
     * Rot must hold an exact Rotation constant name, as written by rotation.name(); any other
     * value makes Rotation.valueOf throw IllegalArgumentException.
     */
    public VampireStructurePiece(CompoundTag tag, StructureTemplateManager manager) {
        super(NightfallStructures.VAMPIRE_STRUCTURE_PIECE.get(), tag, manager,
              res -> makeSettings(Rotation.valueOf(tag.m_128461_("Rot"))));
        this.templateLocation = new ResourceLocation(tag.m_128461_("Template"));
        this.rotation = Rotation.valueOf(tag.m_128461_("Rot"));
    }

    /**
     * Fixes mirroring to NONE and adds one block-ignore processor, so placement depends only on
     * the rotation.
     */
    private static StructurePlaceSettings makeSettings(Rotation rotation) {
        return new StructurePlaceSettings()
                .m_74379_(rotation)
                .m_74377_(Mirror.NONE)
                .m_74383_(BlockIgnoreProcessor.f_74048_);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        // Superclass data is written first; the Template and Rot keys must match those read by the
        // tag constructor.
        super.m_183620_(context, tag);
        tag.m_128359_("Template", templateLocation.toString());
        tag.m_128359_("Rot", rotation.name());
    }

    /**
     * Handles a data marker from the template: clears the marker block, then places
     * a chest or spawns the mobs named by the marker.
     */
    @Override
    protected void m_213704_(String marker, BlockPos pos, ServerLevelAccessor level,
                               RandomSource random, BoundingBox box) {
        // Clear the marker block to air
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);

        // The marker block was already set to air, so a marker no branch matches simply leaves air
        // behind.
        if (marker.startsWith("chest_")) {
            // Everything after the prefix names the table: "chest_common" gives
            // nightfall:chests/common.
            String chestType = marker.substring("chest_".length());
            ResourceLocation lootTable = new ResourceLocation("nightfall", "chests/" + chestType);
            // The chest replaces the air just placed, using flag 3 like the clearing call.
            level.m_7731_(pos, Blocks.f_50087_.m_49966_(), 3);
            BlockEntity blockEntity = level.m_7702_(pos);
            // Guards against the block entity at pos being missing or not a chest, in which case
            // no loot table is assigned.
            if (blockEntity instanceof ChestBlockEntity chest) {
                chest.m_59626_(lootTable, random.m_188505_());
            }
        } else if (marker.equals("spawn_vampire")) {
            // A draw of 0 out of the three values 0 to 2 gives a devil stag, which matches the
            // one-in-three rate in the class comment.
            if (random.m_188503_(3) == 0) {
                DevilStagEntity stag = NightfallEntities.DEVIL_STAG.get().m_20615_(level.m_6018_());
                // Entity creation can return null; in that case this marker spawns nothing.
                if (stag != null) {
                    // Adding 0.5 centres the mob on the marker block, and the yaw is random from 0
                    // to 360 degrees.
                    stag.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5,
                            random.m_188501_() * 360f, 0f);
                    level.m_7967_(stag);
                }
            } else {
                VampireEntity vampire = NightfallEntities.VAMPIRE.get().m_20615_(level.m_6018_());
                if (vampire != null) {
                    vampire.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5,
                            random.m_188501_() * 360f, 0f);
                    level.m_7967_(vampire);
                }
            }
        } else if (marker.equals("spawn_devil_stag")) {
            DevilStagEntity stag = NightfallEntities.DEVIL_STAG.get().m_20615_(level.m_6018_());
            if (stag != null) {
                stag.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5,
                        random.m_188501_() * 360f, 0f);
                level.m_7967_(stag);
            }
        } else if (marker.equals("spawn_vampire_bat")) {
            VampireBatEntity bat = NightfallEntities.VAMPIRE_BAT.get().m_20615_(level.m_6018_());
            if (bat != null) {
                // The bat is placed one block above the marker, unlike the ground mobs.
                bat.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5,
                        random.m_188501_() * 360f, 0f);
                level.m_7967_(bat);
            }
        } else if (marker.equals("boss_arena_robert")) {
            // Spawns Robert at the marker
            ServerLevel serverLevel = level.m_6018_();
            RobertEntity robert = NightfallEntities.ROBERT.get().m_20615_(serverLevel);
            if (robert != null) {
                robert.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(),
                               pos.m_123343_() + 0.5, random.m_188501_() * 360f, 0f);
                level.m_7967_(robert);
            }
        } else if (marker.equals("boss_arena_sanguinarch") ||
                   marker.equals("boss_arena_wyrm") ||
                   marker.equals("boss_arena_lord_and_wyrm")) {

            // Spawn the mini-boss arena: Blood Wyrm + Sanguinarch + 4–6 stag minions.
            ServerLevel serverLevel = level.m_6018_();

            // Skip arenas that have already been cleared
            LordCastleSavedData savedData = LordCastleSavedData.get(serverLevel);
            // isCleared matches any cleared position within Manhattan distance 200, so a cleared
            // marker at (0,64,0) also suppresses one at (100,64,99), whose distance is 199.
            if (savedData.isCleared(pos)) {
                return;
            }
            // Blood Wyrm with the Sanguinarch riding it
            VampireDragonEntity wyrm = NightfallEntities.VAMPIRE_DRAGON.get().m_20615_(serverLevel);
            // If the wyrm cannot be created, neither boss spawns, but the stag loop below still
            // runs.
            if (wyrm != null) {
                wyrm.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 1,
                             pos.m_123343_() + 0.5, 0f, 0f);
                wyrm.setBloodWyrmBoss(true);
                // Both bosses receive the marker position as their castle origin.
                wyrm.setCastleOrigin(pos);
                level.m_7967_(wyrm);

                SanguinarchEntity boss = NightfallEntities.SANGUINARCH.get().m_20615_(serverLevel);
                if (boss != null) {
                    boss.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_() + 1,
                                 pos.m_123343_() + 0.5, 0f, 0f);
                    boss.setCastleOrigin(pos);
                    boss.setBoundWyrm(wyrm);
                    level.m_7967_(boss);
                    // The boss mounts the wyrm only after both have been added to the level.
                    boss.m_7998_(wyrm, true);
                }
            }
            // 4 to 6 stags scattered up to 12 blocks from the marker on each axis
            int stagCount = 4 + random.m_188503_(3);
            for (int i = 0; i < stagCount; i++) {
                DevilStagEntity stag = NightfallEntities.DEVIL_STAG.get().m_20615_(serverLevel);
                if (stag != null) {
                    // (r − 0.5) × 24 spans −12 to 12; for example r = 0.25 gives an offset of −6.
                    // Stags keep the marker's Y whatever the ground height at the offset.
                    double ox = (random.m_188500_() - 0.5) * 24;
                    double oz = (random.m_188500_() - 0.5) * 24;
                    stag.m_7678_(pos.m_123341_() + 0.5 + ox, pos.m_123342_(),
                                 pos.m_123343_() + 0.5 + oz, random.m_188501_() * 360f, 0f);
                    level.m_7967_(stag);
                }
            }
        }
    }
}
