// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.loot.StandInLoot;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A level: blocks in a map (air where absent), entities in a list, game and day time, weather, and
 * records of what it was asked to show or play (particles, sounds, entity events) so a caller can
 * read them back. tickHost() is the host's tick loop.
 */
public abstract class Level implements LevelAccessor {
    private static final ResourceKey<Registry<Level>> DIMENSION_REGISTRY =
            ResourceKey.m_135788_(new ResourceLocation("dimension"));
    /** OVERWORLD */
    public static final ResourceKey<Level> f_46428_ = dimensionKey(new ResourceLocation("overworld"));
    /** NETHER */
    public static final ResourceKey<Level> f_46429_ = dimensionKey(new ResourceLocation("the_nether"));
    /** END */
    public static final ResourceKey<Level> f_46430_ = dimensionKey(new ResourceLocation("the_end"));

    /** A particle the level was asked to show; count 0 means one particle with the given motion. */
    public record ParticleRecord(ParticleOptions options, double x, double y, double z,
                                 double dx, double dy, double dz, int count) {
    }

    /** A sound the level was asked to play. */
    public record SoundRecord(SoundEvent sound, SoundSource source, double x, double z, float pitch) {
    }

    /** An entity event (a byte the game sends to clients, e.g. taming hearts). */
    public record EntityEventRecord(byte event) {
    }

    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public final RandomSource f_46441_ = RandomSource.m_216327_();

    public final List<Entity> entities = new ArrayList<>();
    public final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<ParticleRecord> particles = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<SoundRecord> soundRecords = new ArrayList<>();
    public final List<EntityEventRecord> entityEvents = new ArrayList<>();

    private final ResourceKey<Level> dimension;
    private long gameTime;
    private long dayTime;
    private float rainLevel;
    private DamageSources damageSources;

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.f_46443_ = isClientSide;
    }

    /** Stand-in only: the dimension key for an id (the three vanilla keys are the same objects). */
    public static ResourceKey<Level> dimensionKey(ResourceLocation id) {
        return ResourceKey.m_135785_(DIMENSION_REGISTRY, id);
    }

    /**
     * Stand-in only, the host's tick: advances game and day time, ticks every entity that rides
     * nothing (riders get their rideTick from their vehicle's turn), then drops removed entities.
     */
    public void tickHost() {
        gameTime++;
        dayTime++;
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.m_213877_() && !entity.m_20159_()) {
                entity.m_8119_();
                tickPassengers(entity);
            }
        }
        entities.removeIf(Entity::m_213877_);
    }

    private void tickPassengers(Entity vehicle) {
        for (Entity passenger : new ArrayList<>(vehicle.m_20197_())) {
            if (!passenger.m_213877_() && passenger.m_20202_() == vehicle) {
                passenger.m_6083_();
                tickPassengers(passenger);
            }
        }
    }

    // --- Time, dimension, weather ---

    /** dimension */
    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    /** getGameTime */
    public long m_46467_() {
        return gameTime;
    }

    /** getDayTime */
    public long m_46468_() {
        return dayTime;
    }

    /** setDayTime */
    public void m_8615_(long time) {
        this.dayTime = time;
    }

    // The nether and the end have a fixed time: neither day nor night there.
    private boolean hasFixedTime() {
        return dimension == f_46429_ || dimension == f_46430_;
    }

    /** isDay: the sun is up from 23000 through 12999 of each day */
    public boolean m_46461_() {
        if (hasFixedTime()) {
            return false;
        }
        long time = dayTime % 24000L;
        return time < 13000L || time >= 23000L;
    }

    /** setRainLevel */
    public void m_46734_(float level) {
        this.rainLevel = Math.max(0.0F, Math.min(1.0F, level));
    }

    /** isRaining */
    public boolean m_46471_() {
        return rainLevel > 0.2F;
    }

    /** isRainingAt: rain falls on the position when it is raining and it is open to the sky */
    public boolean m_46758_(BlockPos pos) {
        return m_46471_() && m_45527_(pos);
    }

    // --- Misc accessors ---

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    @Override
    public RegistryAccess m_9598_() {
        return RegistryAccess.shared();
    }

    /** damageSources */
    public DamageSources m_269111_() {
        if (damageSources == null) {
            damageSources = new DamageSources(m_9598_());
        }
        return damageSources;
    }

    @Override
    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance();
    }

    @Override
    public int m_141928_() {
        return hasFixedTime() ? 256 : 384;
    }

    @Override
    public int m_141937_() {
        return hasFixedTime() ? 0 : -64;
    }

    // --- Blocks ---

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockPos key = new BlockPos(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        if (state.m_60795_()) {
            blocks.remove(key);
        } else {
            blocks.put(key, state);
        }
        blockEntities.remove(key);
        BlockEntity blockEntity = state.m_60734_().m_142194_(key, state);
        if (blockEntity != null) {
            blockEntities.put(key, blockEntity);
        }
        return true;
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    @Override
    public boolean m_46961_(BlockPos pos, boolean drop) {
        return m_46953_(pos, drop, null);
    }

    /**
     * destroyBlock: the block becomes air; with drop, what its loot table (ns:blocks/path) rolls
     * falls where it stood
     */
    @Override
    public boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        if (drop && !f_46443_) {
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
            for (ItemStack stack : StandInLoot.roll(new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_()), f_46441_)) {
                m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
            }
        }
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        int top = m_141937_();
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() == x && p.m_123343_() == z && p.m_123342_() + 1 > top && type.counts(e.getValue())) {
                top = p.m_123342_() + 1;
            }
        }
        return top;
    }

    @Override
    public boolean m_45527_(BlockPos pos) {
        return pos.m_123342_() >= m_6924_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_());
    }

    @Override
    public boolean m_45756_(Entity entity, AABB box) {
        int x0 = (int) Math.floor(box.f_82288_), x1 = (int) Math.floor(box.f_82291_);
        int y0 = (int) Math.floor(box.f_82289_), y1 = (int) Math.floor(box.f_82292_);
        int z0 = (int) Math.floor(box.f_82290_), z1 = (int) Math.floor(box.f_82293_);
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() >= x0 && p.m_123341_() <= x1 && p.m_123342_() >= y0 && p.m_123342_() <= y1
                    && p.m_123343_() >= z0 && p.m_123343_() <= z1 && e.getValue().hasCollision()
                    && new AABB(p).m_82381_(box)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean m_45784_(Entity entity) {
        return m_45933_(entity, entity.m_20191_()).isEmpty();
    }

    // --- Entities ---

    @Override
    public boolean m_7967_(Entity entity) {
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
        return true;
    }

    /** getEntity by network id */
    @Nullable
    public Entity m_6815_(int id) {
        for (Entity entity : entities) {
            if (entity.m_19879_() == id && !entity.m_213877_()) {
                return entity;
            }
        }
        return null;
    }

    /** Stand-in reader: the live entity with this UUID, or null (ServerLevel offers it as getEntity). */
    @Nullable
    protected Entity findByUuid(UUID id) {
        for (Entity entity : entities) {
            if (entity.m_20148_().equals(id) && !entity.m_213877_()) {
                return entity;
            }
        }
        return null;
    }

    /** players */
    public List<? extends Player> m_6907_() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof Player player && !player.m_213877_()) {
                players.add(player);
            }
        }
        return players;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : new ArrayList<>(entities)) {
            if (type.isInstance(entity) && !entity.m_213877_() && entity.m_20191_().m_82381_(box)) {
                T cast = type.cast(entity);
                if (filter.test(cast)) {
                    found.add(cast);
                }
            }
        }
        return found;
    }

    @Override
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    @Override
    public List<Entity> m_6249_(@Nullable Entity except, AABB box, Predicate<? super Entity> filter) {
        return m_6443_(Entity.class, box, e -> e != except && filter.test(e));
    }

    @Override
    public List<Entity> m_45933_(@Nullable Entity except, AABB box) {
        return m_6249_(except, box, e -> true);
    }

    /** broadcastEntityEvent: recorded; clients would run the entity's event handler */
    public void m_7605_(Entity entity, byte event) {
        entityEvents.add(new EntityEventRecord(event));
    }

    // --- Particles and sounds: recorded, nothing is shown or played ---

    /** addParticle */
    public void m_7106_(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new ParticleRecord(options, x, y, z, dx, dy, dz, 0));
    }

    /** playSound at a point */
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        sounds.add(sound);
        soundRecords.add(new SoundRecord(sound, source, x, z, pitch));
    }

    /** playSound at the centre of a block */
    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source,
                volume, pitch);
    }
}
