// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.projectile;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Something shot or thrown: it has an owner, is aimed, and reports what it hits. */
public abstract class Projectile extends Entity {
    @Nullable
    private UUID ownerUUID;
    @Nullable
    private Entity cachedOwner;
    /** Spacing of the samples taken along one tick's flight, in blocks. */
    private static final double SAMPLE_STEP = 0.25;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    @Nullable
    public Entity m_19749_() {
        if (this.cachedOwner != null && !this.cachedOwner.m_213877_()) {
            return this.cachedOwner;
        }
        if (this.ownerUUID != null && this.m_9236_() instanceof ServerLevel serverLevel) {
            this.cachedOwner = serverLevel.m_8791_(this.ownerUUID);
            return this.cachedOwner;
        }
        return null;
    }

    /** Sends it along (x, y, z) at the velocity, spread a little by the inaccuracy. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 direction = new Vec3(x, y, z).m_82541_();
        double spread = 0.0075 * inaccuracy;
        Vec3 motion = direction.m_82520_(this.wobble() * spread, this.wobble() * spread, this.wobble() * spread)
                .m_82490_(velocity);
        this.m_20256_(motion);
        this.faceAlong(motion);
    }

    private double wobble() {
        return this.f_19796_.m_188500_() - this.f_19796_.m_188500_();
    }

    /** Aims by the shooter's pitch and yaw (degrees) and adds the shooter's own motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float zRot, float velocity, float inaccuracy) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(yRot);
        double x = -Math.sin(yaw) * Math.cos(pitch);
        double y = -Math.sin(Math.toRadians(xRot + zRot));
        double z = Math.cos(yaw) * Math.cos(pitch);
        this.m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 shooterMotion = shooter.m_20184_();
        this.m_20256_(this.m_20184_().m_82520_(shooterMotion.f_82479_,
                shooter.m_20096_() ? 0.0 : shooterMotion.f_82480_, shooterMotion.f_82481_));
    }

    protected void faceAlong(Vec3 motion) {
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        this.m_146922_((float) Math.toDegrees(Math.atan2(motion.f_82479_, motion.f_82481_)));
        this.m_146926_((float) Math.toDegrees(Math.atan2(motion.f_82480_, horizontal)));
    }

    /** Sends a hit on to the entity or block handler. */
    protected void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult entityHit) {
            this.m_5790_(entityHit);
        } else if (result instanceof BlockHitResult blockHit) {
            this.m_8060_(blockHit);
        }
    }

    protected void m_5790_(EntityHitResult result) {
    }

    protected void m_8060_(BlockHitResult result) {
    }

    /** Living, not a spectator, and not the one who shot it. */
    protected boolean m_5603_(Entity target) {
        if (!(target instanceof LivingEntity) || !target.m_6084_() || target == this.m_19749_()) {
            return false;
        }
        return !(target instanceof Player player) || !player.m_5833_();
    }

    /**
     * Walks this tick's motion in short steps; the first living entity or solid block met is the
     * hit, or null when the way is clear.
     */
    @Nullable
    protected HitResult findHitAlongMotion() {
        Vec3 start = this.m_20182_();
        Vec3 motion = this.m_20184_();
        int steps = Math.max(1, (int) Math.ceil(motion.m_82553_() / SAMPLE_STEP));
        Level level = this.m_9236_();
        for (int i = 1; i <= steps; i++) {
            Vec3 offset = motion.m_82490_((double) i / steps);
            Vec3 point = start.m_82549_(offset);
            AABB box = this.m_20191_().m_82383_(offset).m_82400_(0.3);
            List<Entity> touched = level.m_6443_(Entity.class, box, e -> e != this && this.m_5603_(e));
            Entity nearest = null;
            double best = Double.MAX_VALUE;
            for (Entity entity : touched) {
                double distance = entity.m_20182_().m_82546_(point).m_82553_();
                if (distance < best) {
                    best = distance;
                    nearest = entity;
                }
            }
            if (nearest != null) {
                return new EntityHitResult(nearest);
            }
            BlockPos pos = BlockPos.m_274561_(point.f_82479_, point.f_82480_, point.f_82481_);
            BlockState state = level.m_8055_(pos);
            if (!state.m_60812_(level, pos).m_83281_()) {
                return new BlockHitResult(point);
            }
        }
        return null;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        if (this.ownerUUID != null) {
            tag.m_128362_("Owner", this.ownerUUID);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            this.ownerUUID = tag.m_128342_("Owner");
            this.cachedOwner = null;
        }
    }
}
