/*
 * A flying jellyfish mob that wanders the sky and poisons whatever touches or hits it. The
 * constructor installs a custom move control. The single float goal picks a random point, and each
 * tick the move control pushes the jelly toward it in short bursts, giving up if the straight path
 * is blocked. The per-tick update advances a pulse value, caps falling speed and applies touch
 * poison on the server. Spawn finalisation lifts natural, chunk-generation and spawner spawns high
 * above the surface. The static spawn rule checks that the sky is open above the spawn point.
 */
package com.drarelio.nightfall.entity.jelly;

import com.drarelio.nightfall.registry.NightfallItems;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.FlyingMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Aero Jelly - a floating jellyfish from the sky.
 *
 * Behavior:
 * - Natural, chunk-generation and spawner spawns are lifted 20-30 blocks above the surface
 * - Floats towards random nearby targets
 * - Touching or attacking it poisons the player or attacker
 * - Drops 1 to 3 (plus looting) aero_jelly when killed
 */
public class AeroJellyEntity extends FlyingMob {

    /**
     * Cyclic animation phase in radians; prevPulse keeps the value from the tick before, so the
     * pair always spans one tick of the cycle.
     */
    public float prevPulse;
    public float pulse;

    public AeroJellyEntity(EntityType<? extends FlyingMob> entityType, Level level) {
        super(entityType, level);
        // Replaces the default move control so the float goal's targets are reached by velocity
        // nudges rather than direct movement.
        this.f_21342_ = new AeroJellyMoveControl(this);
        this.f_19794_ = false; // Collides with blocks
        this.f_21364_ = 15;    // Experience reward
    }

    @Override
    protected void m_8099_() {
        // Very simple: just wander in the sky
        this.f_21345_.m_25352_(4, new AeroJellyFloatGoal(this));
    }

    /**
     * Must be registered for this entity type, because the move control and goal read these
     * attribute values at runtime.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return FlyingMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 50.0D)
                .m_22268_(Attributes.f_22279_, 0.08D)
                .m_22268_(Attributes.f_22280_, 0.08D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        prevPulse = pulse;
        // At 0.04 per tick, one full 2π cycle takes about 157 ticks; the subtraction keeps the
        // value within 0 to 2π instead of growing without bound.
        pulse += 0.04F;
        if (pulse > (float) Math.PI * 2F) {
            pulse -= (float) Math.PI * 2F;
        }

        // Drift slowly upward in water; otherwise cap the falling speed.
        if (this.m_20069_()) {
            // In water the jelly gains 0.005 upward speed each tick, which adds up over time. In
            // air only the vertical speed is clamped and horizontal drift is left unchanged.
            this.m_20256_(this.m_20184_().m_82520_(0, 0.005, 0));
        } else {
            Vec3 delta = this.m_20184_();
            // Falls are clamped to -0.04 per tick; for example, a vertical speed of -0.3 becomes
            // -0.04. Upward motion is never touched.
            if (delta.f_82480_ < -0.04) {
                this.m_20334_(delta.f_82479_, -0.04, delta.f_82481_);
            }
        }

        // Every 10 ticks, poison players touching the jelly
        if (!this.m_9236_().f_46443_ && this.m_6084_() && this.f_19797_ % 10 == 0) {
            // The bounding box grows by 0.15 on each horizontal side and 0.3 vertically, so
            // players just brushing the jelly still count as touching.
            AABB touchBox = this.m_20191_().m_82377_(0.15, 0.3, 0.15);
            for (LivingEntity living : this.m_9236_().m_45976_(LivingEntity.class, touchBox)) {
                // The jelly's own box overlaps this search, so it has to be skipped.
                if (living == this) continue;
                if (living instanceof Player p && !p.m_7500_() && !p.m_5833_()) {
                    p.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 140, 1));
                    // Plays once for each player poisoned on this 10-tick pulse, so several
                    // players touching at once give overlapping sounds.
                    m_5496_(SoundEvents.f_12295_, 0.8f, 1.4f);
                }
            }
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        // Retaliation needs four things: super actually applied the hit, the code runs on the
        // server, the source entity is living, and the m_269014_ check on the source is false. A
        // blocked or cancelled hit poisons nobody.
        if (hurt && !this.m_9236_().f_46443_ && source.m_7639_() instanceof LivingEntity attacker && !source.m_269014_()) {
            // Poison attacker on hit
            attacker.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 140, 1));
            m_5496_(SoundEvents.f_12295_, 1.2f, 1.2f);
        }
        return hurt;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // The random bound is 3 + looting and the result gets 1 added. With looting 0 that gives 1
        // to 3 jelly; with looting 2 it gives 1 to 5.
        int count = 1 + this.f_19796_.m_188503_(3 + looting);
        this.m_19983_(new ItemStack(NightfallItems.AERO_JELLY.get(), count));
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_144159_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12386_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12385_;
    }

    @Override
    protected float m_6121_() {
        return 0.6f;
    }

    /** Immune to fall damage. */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType,
        @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag tag) {
        if (spawnType == MobSpawnType.NATURAL || spawnType == MobSpawnType.CHUNK_GENERATION || spawnType == MobSpawnType.SPAWNER) {
            // The surface height is read at the spawn column and ignores leaves. For example, a
            // surface at 64 puts the jelly somewhere between 84 and 94.
            int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, this.m_20183_().m_123341_(), this.m_20183_().m_123343_());
            double targetY = surfaceY + 20.0 + this.f_19796_.m_188500_() * 10.0;
            this.m_6034_(this.m_20185_(), targetY, this.m_20189_());
        }
        // The position is moved before super runs, so the base finalisation sees the lifted
        // height.
        return super.m_6518_(level, difficulty, spawnType, spawnGroupData, tag);
    }

    /** Spawns where the surface is above the world bottom and the sky is visible 20 blocks above the position. */
    public static boolean checkAeroJellySpawnRules(EntityType<AeroJellyEntity> type, ServerLevelAccessor level,
        MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        int surfaceY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.m_123341_(), pos.m_123343_());
        // Both conditions must hold: the surface lies above the level's minimum height, and the
        // sky check passes 20 blocks above the given position.
        return surfaceY > level.m_141937_() && level.m_45527_(pos.m_6630_(20));
    }

    /**
     * Pushes the jelly toward the wanted position in bursts. Between bursts it waits a random 10
     * to 29 ticks, and the velocity it already has keeps it drifting.
     */
    static class AeroJellyMoveControl extends MoveControl {

        private final AeroJellyEntity jelly;
        private int floatDuration;

        public AeroJellyMoveControl(AeroJellyEntity jelly) {
            super(jelly);
            this.jelly = jelly;
        }

        @Override
        public void m_8126_() {
            // The post-decrement counts the timer down every tick while moving. A new burst fires
            // only once the timer has passed zero.
            if (this.f_24981_ == MoveControl.Operation.MOVE_TO && this.floatDuration-- <= 0) {
                this.floatDuration += this.jelly.m_217043_().m_188503_(20) + 10;
                Vec3 vec3 = new Vec3(this.f_24975_ - this.jelly.m_20185_(), this.f_24976_ - this.jelly.m_20186_(), this.f_24977_ - this.jelly.m_20189_());
                double dist = vec3.m_82553_();
                vec3 = vec3.m_82541_();
                // The distance is rounded up to whole steps; for example, 4.2 blocks gives 5, so
                // boxes shifted by 1 to 4 blocks are tested.
                if (this.canReach(vec3, Mth.m_14165_(dist))) {
                    Vec3 current = this.jelly.m_20184_();
                    // Each burst adds 0.045 along the unit direction to the current velocity, so
                    // repeated bursts build up speed.
                    this.jelly.m_20256_(current.m_82549_(vec3.m_82490_(0.045D)));
                } else {
                    // A blocked path stops the movement, and the float goal then sees no wanted
                    // position and picks a new target.
                    this.f_24981_ = MoveControl.Operation.WAIT;
                }
            }
        }

        private boolean canReach(Vec3 dir, int steps) {
            AABB aabb = this.jelly.m_20191_();
            // Starts at 1 and moves the box one block per step along the unit direction. With
            // steps of 1 or less nothing is tested and the path counts as clear.
            for (int i = 1; i < steps; ++i) {
                aabb = aabb.m_82383_(dir);
                if (!this.jelly.m_9236_().m_45756_(this.jelly, aabb)) {
                    return false;
                }
            }
            return true;
        }
    }

    static class AeroJellyFloatGoal extends Goal {

        private final AeroJellyEntity jelly;

        public AeroJellyFloatGoal(AeroJellyEntity jelly) {
            this.jelly = jelly;
            // Claims only MOVE, so other goals that don't need movement can run alongside it.
            this.m_7021_(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            MoveControl moveControl = this.jelly.m_21566_();
            if (!moveControl.m_24995_()) {
                return true;
            }
            double dx = moveControl.m_25000_() - this.jelly.m_20185_();
            double dy = moveControl.m_25001_() - this.jelly.m_20186_();
            double dz = moveControl.m_25002_() - this.jelly.m_20189_();
            double distSq = dx * dx + dy * dy + dz * dz;
            // A new target is chosen once the jelly is within 1 block of the current one or more
            // than 60 blocks away (3600 = 60²).
            return distSq < 1.0 || distSq > 3600.0;
        }

        @Override
        public boolean m_8045_() {
            // Always false, so the goal runs only its start step and then ends; the move control
            // does the rest until the start condition holds again.
            return false;
        }

        @Override
        public void m_8056_() {
            var random = this.jelly.m_217043_();
            // The target is offset up to 16 blocks horizontally and 8 vertically from the current
            // position.
            double tx = this.jelly.m_20185_() + (random.m_188501_() * 2.0F - 1.0F) * 16.0F;
            double ty = this.jelly.m_20186_() + (random.m_188501_() * 2.0F - 1.0F) * 8.0F;
            double tz = this.jelly.m_20189_() + (random.m_188501_() * 2.0F - 1.0F) * 16.0F;
            // Each correction is a single nudge, not a hard limit. For example, a target at 52
            // becomes 58, which is still below 65.
            if (ty < 65.0) {
                ty += 6.0;
            }
            if (ty > 180.0) {
                ty -= 8.0;
            }
            this.jelly.m_21566_().m_6849_(tx, ty, tz, 1.0D);
        }
    }
}
