// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * The server's level. Besides Level's blocks and entities it keeps saved data, structure templates
 * and a list of placed structures that the structure lookup searches.
 */
public class ServerLevel extends Level implements ServerLevelAccessor {
    /** A structure start placed in this level. */
    public record PlacedStructure(ResourceLocation id, BlockPos pos) {
    }

    public final List<PlacedStructure> placedStructures = new ArrayList<>();
    /** Stand-in: the terrain structures see; by default the surface of this level's own blocks. */
    public ChunkGenerator chunkGenerator = new ChunkGenerator(m_141937_(), m_141928_(),
            (x, z) -> m_6924_(Heightmap.Types.WORLD_SURFACE_WG, x, z));

    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final StructureTemplateManager structureTemplates = new StructureTemplateManager();
    private int nextMapId;

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension, false);
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    /** getDataStorage */
    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    /** getStructureManager */
    public StructureTemplateManager m_215082_() {
        return structureTemplates;
    }

    /** getFreeMapId */
    public int m_7354_() {
        return nextMapId++;
    }

    /** getEntity by UUID */
    @Nullable
    public Entity m_8791_(UUID id) {
        return findByUuid(id);
    }

    @Override
    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof ServerPlayer player && !player.m_213877_()) {
                players.add(player);
            }
        }
        return players;
    }

    /**
     * Stand-in only, the host's join: the player enters this level and the game bus hears
     * PlayerLoggedInEvent. The process's one client then shows this level, its own player a copy
     * of the joined one as the game sends it (same UUID, position and saved state).
     */
    public ServerPlayer join(ServerPlayer player) {
        m_7967_(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        Minecraft client = Minecraft.m_91087_();
        client.f_91073_ = new ClientLevel(this);
        client.f_91074_ = new LocalPlayer(client.f_91073_);
        client.f_91074_.m_20258_(player.m_20240_(new CompoundTag()));
        client.f_91073_.m_7967_(client.f_91074_);
        client.m_91152_(null);
        return player;
    }

    /** sendParticles: recorded with its count and spread; returns the count */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        particles.add(new ParticleRecord(options, x, y, z, dx, dy, dz, count));
        return count;
    }

    /** Stand-in only: records a structure start of the given id at pos, for the structure lookup. */
    public void placeStructure(ResourceLocation id, BlockPos pos) {
        placedStructures.add(new PlacedStructure(id, pos));
    }

    /**
     * Stand-in only: generates the structure in one chunk as the game would (find the start, lay out
     * the pieces, build each into this level) and records it; returns the pieces, none when the
     * structure does not start there.
     */
    public List<StructurePiece> placeStructure(ResourceLocation id, Structure structure, ChunkPos chunk) {
        Structure.GenerationContext context = new Structure.GenerationContext(chunkGenerator, new RandomState(),
                structureTemplates, f_46441_, chunk, this);
        Optional<Structure.GenerationStub> stub = structure.m_214086_(context);
        if (stub.isEmpty()) {
            return List.of();
        }
        List<StructurePiece> pieces = stub.get().pieces().pieces();
        for (StructurePiece piece : pieces) {
            piece.m_213694_(this, f_46441_);
        }
        placeStructure(id, stub.get().position());
        return pieces;
    }

    /**
     * findNearestMapStructure: the nearest placed structure whose id is in the tag, within radius
     * blocks (horizontally) of pos, or null.
     */
    @Nullable
    public BlockPos m_215011_(TagKey<Structure> tag, BlockPos pos, int radius, boolean skipKnownStructures) {
        BlockPos best = null;
        double bestDist = (double) radius * radius;
        for (PlacedStructure placed : placedStructures) {
            if (!tag.contains(placed.id())) {
                continue;
            }
            double dx = placed.pos().m_123341_() - pos.m_123341_();
            double dz = placed.pos().m_123343_() - pos.m_123343_();
            double dist = dx * dx + dz * dz;
            if (dist <= bestDist) {
                bestDist = dist;
                best = placed.pos();
            }
        }
        return best;
    }

    private final Map<Entity, Set<ServerPlayer>> tracking = new HashMap<>();

    /**
     * Stand-in: whether the player is near enough to track the entity: within the type's tracking
     * range, in whole chunks along each horizontal axis. Packets sent to the trackers use it too.
     */
    public static boolean inTrackingRange(Entity entity, ServerPlayer player) {
        int range = entity.m_6095_().clientTrackingRange();
        return Math.abs(((int) Math.floor(player.m_20185_()) >> 4) - ((int) Math.floor(entity.m_20185_()) >> 4)) <= range
                && Math.abs(((int) Math.floor(player.m_20189_()) >> 4) - ((int) Math.floor(entity.m_20189_()) >> 4)) <= range;
    }

    /**
     * The host's tick, then tracking: every player in tracking range of a live entity tracks it
     * (startSeenByPlayer when it comes in range), and stops when it leaves the range or either is gone
     * (stopSeenByPlayer).
     */
    @Override
    public void tickHost() {
        super.tickHost();
        List<ServerPlayer> players = m_6907_();
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity instanceof ServerPlayer) {
                continue;
            }
            Set<ServerPlayer> seen = tracking.computeIfAbsent(entity, e -> new LinkedHashSet<>());
            for (ServerPlayer player : players) {
                if (inTrackingRange(entity, player) && seen.add(player)) {
                    entity.m_6457_(player);
                }
            }
            for (ServerPlayer player : new ArrayList<>(seen)) {
                if (!players.contains(player) || !inTrackingRange(entity, player)) {
                    seen.remove(player);
                    entity.m_6452_(player);
                }
            }
        }
        tracking.entrySet().removeIf(e -> {
            if (entities.contains(e.getKey())) {
                return false;
            }
            e.getValue().forEach(e.getKey()::m_6452_);
            return true;
        });
    }
}
