// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.levelgen.structure;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * A piece built from a structure template at a position with place settings. Placing it puts the
 * template's blocks (through the settings' processors) and then hands each data marker to
 * handleDataMarker at its world position.
 */
public abstract class TemplateStructurePiece extends StructurePiece {
    protected final String f_163658_;
    protected StructureTemplate f_73656_;
    protected StructurePlaceSettings f_73657_;
    protected BlockPos f_73658_;

    public TemplateStructurePiece(StructurePieceType type, int genDepth, StructureTemplateManager manager,
                                  ResourceLocation location, String templateName, StructurePlaceSettings settings,
                                  BlockPos pos) {
        super(type, genDepth, boxOf(manager.m_230359_(location), settings, pos));
        this.f_163658_ = templateName;
        this.f_73656_ = manager.m_230359_(location);
        this.f_73657_ = settings;
        this.f_73658_ = pos;
    }

    public TemplateStructurePiece(StructurePieceType type, CompoundTag tag, StructureTemplateManager manager,
                                  Function<ResourceLocation, StructurePlaceSettings> settingsFactory) {
        super(type, tag);
        this.f_163658_ = tag.m_128461_("Template");
        this.f_73658_ = new BlockPos(tag.m_128451_("TPX"), tag.m_128451_("TPY"), tag.m_128451_("TPZ"));
        ResourceLocation location = new ResourceLocation(f_163658_);
        this.f_73656_ = manager.m_230359_(location);
        this.f_73657_ = settingsFactory.apply(location);
        this.boundingBox = boxOf(f_73656_, f_73657_, f_73658_);
    }

    private static BoundingBox boxOf(StructureTemplate template, StructurePlaceSettings settings, BlockPos pos) {
        BlockPos far = StructureTemplate.m_74593_(settings, template.size().m_7918_(-1, -1, -1));
        return new BoundingBox(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                pos.m_123341_() + far.m_123341_(), pos.m_123342_() + far.m_123342_(), pos.m_123343_() + far.m_123343_());
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.m_128405_("TPX", f_73658_.m_123341_());
        tag.m_128405_("TPY", f_73658_.m_123342_());
        tag.m_128405_("TPZ", f_73658_.m_123343_());
        tag.m_128359_("Template", f_163658_);
    }

    @Override
    public void m_213694_(ServerLevelAccessor level, RandomSource random) {
        // Places every template block in a single pass with flag 2, with nothing clipped; the
        // game's postProcess places only the part of the template inside the chunk box it is
        // given.
        for (Map.Entry<BlockPos, BlockState> e : f_73656_.blocks.entrySet()) {
            BlockState state = f_73657_.process(e.getValue());
            if (state != null) {
                level.m_7731_(worldPos(e.getKey()), state, 2);
            }
        }
        for (Map.Entry<BlockPos, String> e : f_73656_.dataMarkers.entrySet()) {
            // Passes the whole piece's box to each data marker, where the game passes the chunk
            // box of that postProcess call.
            m_213704_(e.getValue(), worldPos(e.getKey()), level, random, boundingBox);
        }
    }

    private BlockPos worldPos(BlockPos offset) {
        BlockPos turned = StructureTemplate.m_74593_(f_73657_, offset);
        return f_73658_.m_7918_(turned.m_123341_(), turned.m_123342_(), turned.m_123343_());
    }

    /** handleDataMarker */
    protected abstract void m_213704_(String marker, BlockPos pos, ServerLevelAccessor level, RandomSource random,
                                      BoundingBox box);

    /** Stand-in reader: the template's name as saved. */
    public String templateName() {
        return f_163658_;
    }

    /** Stand-in reader: where the template's origin was placed. */
    public BlockPos templatePosition() {
        return f_73658_;
    }

    /** Stand-in reader: the place settings (rotation, mirror, processors). */
    public StructurePlaceSettings placeSettings() {
        return f_73657_;
    }
}
