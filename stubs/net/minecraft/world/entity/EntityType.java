// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A kind of entity: how to make one, its spawn category and size. The vanilla types the host needs
 * register themselves under minecraft:<name> when this class loads.
 */
public class EntityType<T extends Entity> {
    /** PLAYER: players are made by the host, never by the type. */
    public static final EntityType<Player> f_20532_ = register("player",
            Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC).m_20699_(0.6F, 1.8F));
    /** ITEM */
    public static final EntityType<ItemEntity> f_20461_ = register("item",
            Builder.<ItemEntity>m_20704_(ItemEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    /** ZOMBIE */
    public static final EntityType<net.minecraft.world.entity.monster.Zombie> f_20501_ = register("zombie",
            Builder.<net.minecraft.world.entity.monster.Zombie>m_20704_(net.minecraft.world.entity.monster.Zombie::new,
                    MobCategory.MONSTER).m_20699_(0.6F, 1.95F));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    final float width;
    final float height;
    private final String id;
    private int trackingRange;

    private EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, String id) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.id = id;
    }

    private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
        EntityType<T> type = builder.m_20712_(name);
        ForgeRegistries.ENTITY_TYPES.register(name, type);
        return type;
    }

    /** create: a new entity of this type in the level (not yet added to it) */
    @Nullable
    public T m_20615_(Level level) {
        return factory.m_20721_(this, level);
    }

    /** is: whether this type is listed in the entity type tag */
    public boolean m_204039_(TagKey<EntityType<?>> tag) {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key != null && tag.contains(key);
    }

    /** getCategory */
    public MobCategory m_20674_() {
        return category;
    }

    /** The translation key of the type's name, entity.<namespace>.<path>. */
    String descriptionId() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        ResourceLocation name = key != null ? key : new ResourceLocation(id);
        return "entity." + name.m_135827_() + "." + name.m_135815_();
    }

    /** Stand-in reader: how far, in chunks, players track entities of this type (5 unless the builder set it). */
    public int clientTrackingRange() {
        return trackingRange;
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return "EntityType[" + (key != null ? key : id) + "]";
    }

    /**
     * Makes an entity of a type in a level. The type parameter is raw on purpose: the mod registers
     * classes with several constructors (VampireDragonEntity::new and the like), and only a raw
     * parameter lets javac pick the (EntityType, Level) one and infer T from it.
     */
    @FunctionalInterface
    @SuppressWarnings("rawtypes")
    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;
        private int trackingRange = 5;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** clientTrackingRange: in chunks; kept for who tracks the entity (see clientTrackingRange()) */
        public Builder<T> m_20702_(int range) {
            this.trackingRange = range;
            return this;
        }

        /** updateInterval: network only, so not kept */
        public Builder<T> m_20717_(int interval) {
            return this;
        }

        /** build; the id is only used for naming until the type is registered */
        public EntityType<T> m_20712_(String id) {
            EntityType<T> type = new EntityType<>(factory, category, width, height, id);
            type.trackingRange = trackingRange;
            return type;
        }
    }
}
