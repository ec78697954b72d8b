// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.levelgen.structure;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/** A structure read from a data file: its common settings plus what its type adds. */
public abstract class Structure {
    protected final StructureSettings settings;

    protected Structure(StructureSettings settings) {
        this.settings = settings;
    }

    /** settingsCodec: the common settings as fields of the structure's own record codec */
    public static <S extends Structure> RecordCodecBuilder<S, StructureSettings> m_226567_(
            RecordCodecBuilder.Instance<S> instance) {
        return StructureSettings.CODEC.forGetter(s -> s.settings);
    }

    /** Stand-in reader: the common settings. */
    public StructureSettings settings() {
        return settings;
    }

    /** findGenerationPoint: where in the context's chunk the structure starts, if anywhere */
    public abstract Optional<GenerationStub> m_214086_(GenerationContext context);

    /** type */
    public abstract StructureType<?> m_213658_();

    /**
     * The settings every structure file carries. Biomes may be a tag ("#ns:path"), one id or a list;
     * the stand-in keeps them as text and does not check biomes.
     */
    public record StructureSettings(List<String> biomes, String step, String terrainAdaptation) {
        private static final MapCodec<List<String>> BIOMES = object -> {
            JsonElement json = object.get("biomes");
            if (json == null) {
                return DataResult.error(() -> "No key biomes in " + object);
            }
            if (json instanceof JsonArray array) {
                List<String> ids = new ArrayList<>();
                for (JsonElement e : array) {
                    DataResult<String> id = Codec.STRING.parse(e);
                    if (id.result().isEmpty()) {
                        return DataResult.error(() -> "Bad biome " + e);
                    }
                    ids.add(id.result().get());
                }
                return DataResult.success(List.copyOf(ids));
            }
            return Codec.STRING.parse(json).map(List::of);
        };

        public static final MapCodec<StructureSettings> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                BIOMES.forGetter(StructureSettings::biomes),
                Codec.STRING.optionalFieldOf("step", "surface_structures").forGetter(StructureSettings::step),
                Codec.STRING.optionalFieldOf("terrain_adaptation", "none").forGetter(StructureSettings::terrainAdaptation)
        ).apply(instance, StructureSettings::new));
    }

    /** What a structure is told when asked where to start in a chunk. */
    public record GenerationContext(ChunkGenerator f_226622_, RandomState f_226624_,
                                    StructureTemplateManager f_226625_, RandomSource f_226626_,
                                    ChunkPos f_226628_, LevelHeightAccessor f_226629_) {
    }

    /** Where a structure starts and how it lays out its pieces. */
    public record GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
        /** Stand-in: runs the generator and returns the pieces it added. */
        public StructurePiecesBuilder pieces() {
            StructurePiecesBuilder builder = new StructurePiecesBuilder();
            generator.accept(builder);
            return builder;
        }
    }
}
