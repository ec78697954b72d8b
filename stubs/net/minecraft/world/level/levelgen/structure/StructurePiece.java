// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/** One part of a generated structure, saved with its type id, depth and box. */
public abstract class StructurePiece {
    private final StructurePieceType type;
    protected int genDepth;
    protected BoundingBox boundingBox;

    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox boundingBox) {
        this.type = type;
        this.genDepth = genDepth;
        this.boundingBox = boundingBox;
    }

    public StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, tag.m_128451_("GD"), readBox(tag.m_128469_("BB")));
    }

    private static BoundingBox readBox(CompoundTag box) {
        return new BoundingBox(box.m_128451_("minX"), box.m_128451_("minY"), box.m_128451_("minZ"),
                box.m_128451_("maxX"), box.m_128451_("maxY"), box.m_128451_("maxZ"));
    }

    /** createTag: id of the piece type, box and depth, then the piece's own data */
    public final CompoundTag m_192646_(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        ResourceLocation id = pieceTypes().getKey(type);
        tag.m_128359_("id", String.valueOf(id));
        CompoundTag box = new CompoundTag();
        box.m_128405_("minX", boundingBox.m_162395_());
        box.m_128405_("minY", boundingBox.m_162396_());
        box.m_128405_("minZ", boundingBox.m_162398_());
        box.m_128405_("maxX", boundingBox.m_162399_());
        box.m_128405_("maxY", boundingBox.m_162400_());
        box.m_128405_("maxZ", boundingBox.m_162401_());
        tag.m_128365_("BB", box);
        tag.m_128405_("GD", genDepth);
        m_183620_(context, tag);
        return tag;
    }

    /** Stand-in only: rebuilds a piece from a tag written by createTag, through its registered type. */
    public static StructurePiece loadStaticPiece(StructurePieceSerializationContext context, CompoundTag tag) {
        StructurePieceType type = pieceTypes().getValue(new ResourceLocation(tag.m_128461_("id")));
        if (type == null) {
            throw new IllegalStateException("Unknown structure piece type " + tag.m_128461_("id"));
        }
        return type.load(context, tag);
    }

    private static IForgeRegistry<StructurePieceType> pieceTypes() {
        return ForgeRegistries.get(Registries.f_256786_);
    }

    /** addAdditionalSaveData */
    protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag);

    /** postProcess (stand-in form): builds the piece into the level */
    public abstract void m_213694_(ServerLevelAccessor level, RandomSource random);

    /** getBoundingBox */
    public BoundingBox m_73547_() {
        return boundingBox;
    }
}
