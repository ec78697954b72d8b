/*
 * Defines a data-driven structure that places a single named template from the nightfall
 * namespace. CODEC reads the common structure settings plus a structure_name string and builds the
 * structure through the constructor. When generation is tried in a chunk, m_214086_ samples the
 * surface height and returns a stub only if that height sits inside a margin from the world's
 * bottom and top. The stub then adds one VampireStructurePiece carrying the template location,
 * surface position and rotation.
 */
package com.drarelio.nightfall.world.structure;

import com.drarelio.nightfall.registry.NightfallStructures;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;

/**
 * Nightfall structure type — places template-based vampire POIs.
 * Each instance points to a specific template by name.
 */
public class VampireStructure extends Structure {

    /**
     * The structure_name field is written back through the getter, so a decoded structure can be
     * encoded again with the same name.
     */
    public static final Codec<VampireStructure> CODEC = RecordCodecBuilder.create(instance ->
        instance.group(
            Structure.m_226567_(instance),
            Codec.STRING.fieldOf("structure_name").forGetter(s -> s.structureName)
        ).apply(instance, VampireStructure::new)
    );

    /** Template path in the nightfall namespace */
    private final String structureName;

    public VampireStructure(StructureSettings settings, String structureName) {
        super(settings);
        this.structureName = structureName;
    }

    @Override
    public Optional<GenerationStub> m_214086_(GenerationContext context) {
        ChunkPos chunkPos = context.f_226628_();
        int x = chunkPos.m_45604_();
        int z = chunkPos.m_45605_();
        // Height is read from the WORLD_SURFACE_WG heightmap 8 blocks in from the chunk position
        // on both axes.
        int surfaceY = context.f_226622_().m_214096_(
            x + 8, z + 8, Heightmap.Types.WORLD_SURFACE_WG,
            context.f_226629_(), context.f_226624_()
        );
        int minSurfaceY = context.f_226622_().m_142062_();
        // Keeps the template off the bottom and top of the world: with minSurfaceY 0 and m_6331_()
        // giving 256, heights 6 through 240 pass, while 5 or 241 return no stub.
        if (surfaceY > minSurfaceY + 5 && surfaceY < minSurfaceY + context.f_226622_().m_6331_() - 15) {
            BlockPos surfacePos = new BlockPos(x, surfaceY, z);
            // The rotation is picked once here and captured by the lambda, so the piece is built
            // with this rotation.
            Rotation rotation = Rotation.m_221990_(context.f_226626_());
            // The piece is built lazily inside the stub; the template name becomes, for example,
            // nightfall:crypt when structureName is crypt.
            return Optional.of(new GenerationStub(surfacePos, builder ->
                builder.m_142679_(new VampireStructurePiece(
                    context.f_226625_(),
                    new ResourceLocation("nightfall", this.structureName),
                    surfacePos,
                    rotation
                ))
            ));
        }
        return Optional.empty();
    }

    @Override
    public StructureType<?> m_213658_() {
        // Links this structure to the type registered in NightfallStructures, which must be
        // registered before this is called.
        return NightfallStructures.VAMPIRE_STRUCTURE_TYPE.get();
    }
}
