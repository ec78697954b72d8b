// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** An animal a player can tame: owner, tame flag and the order to sit. */
public abstract class TamableAnimal extends Animal implements OwnableEntity {
    @Nullable
    private UUID ownerUUID;
    private boolean tame;
    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public boolean m_21824_() {
        return this.tame;
    }

    public void m_7105_(boolean tame) {
        this.tame = tame;
    }

    /** Tames it for the player, who becomes its owner. */
    public void m_21828_(Player player) {
        this.m_7105_(true);
        this.m_21816_(player.m_20148_());
    }

    @Nullable
    @Override
    public UUID m_21805_() {
        return this.ownerUUID;
    }

    public void m_21816_(@Nullable UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
    }

    /** The owner if it is in this level (looked up by UUID), else null. */
    @Nullable
    @Override
    public LivingEntity m_269323_() {
        UUID uuid = this.m_21805_();
        if (uuid == null) {
            return null;
        }
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            return serverLevel.m_8791_(uuid) instanceof LivingEntity living ? living : null;
        }
        for (LivingEntity living : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(512.0))) {
            if (uuid.equals(living.m_20148_())) {
                return living;
            }
        }
        return null;
    }

    public boolean m_21830_(LivingEntity entity) {
        return entity != null && this.ownerUUID != null && this.ownerUUID.equals(entity.m_20148_());
    }

    public boolean m_21827_() {
        return this.orderedToSit;
    }

    public void m_21839_(boolean orderedToSit) {
        this.orderedToSit = orderedToSit;
    }

    public void m_21837_(boolean inSittingPose) {
    }

    /** A tamed animal sides with its owner and whatever its owner sides with. */
    @Override
    public boolean m_7307_(Entity other) {
        if (this.m_21824_()) {
            LivingEntity owner = this.m_269323_();
            if (other == owner) {
                return true;
            }
            if (owner != null) {
                return owner.m_7307_(other);
            }
        }
        return super.m_7307_(other);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (this.ownerUUID != null) {
            tag.m_128362_("Owner", this.ownerUUID);
        }
        tag.m_128379_("Sitting", this.orderedToSit);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128403_("Owner")) {
            this.m_21816_(tag.m_128342_("Owner"));
            this.m_7105_(true);
        } else {
            this.m_21816_(null);
            this.m_7105_(false);
        }
        this.orderedToSit = tag.m_128471_("Sitting");
    }
}
