/*
 * A hostile water mob that chases its target with its own steering goal and bites for its attack
 * damage plus a Bleeding effect. It also flops about when it is on the ground out of water. The
 * bite state is a synced integer: performBiteAttack sets it with a 12-tick count, m_8107_ counts
 * stateTicks down and switches back to swim, and clients restart their own count in m_7350_
 * because stateTicks itself is not synced. Three ranked target goals pick prey, and
 * isEligibleTarget filters generic living entities. While a shark is in water, m_7023_ replaces
 * the inherited travel with a damped move.
 */
package com.drarelio.nightfall.entity.shark;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.drarelio.nightfall.registry.NightfallEffects;
import com.drarelio.nightfall.registry.NightfallItems;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.SmoothSwimmingLookControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WaterBoundPathNavigation;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

/**
 * Zombie Shark — an underwater predator.
 *
 * - 200 HP, 20 attack damage, 1.2 speed
 * - Bites apply the Bleeding status effect
 * - Targets players in or near water, and tamed/owned animals in the water
 * - Flops around when beached
 * - Drops Rotten Shark Fin
 */
public class ZombieSharkEntity extends Monster {

    // ─── Synced Animation State ──────────────────────────────
    // 0=swim/idle, 1=bite
    public static final EntityDataAccessor<Integer> ANIM_STATE =
            SynchedEntityData.m_135353_(ZombieSharkEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Values stored in ANIM_STATE; isBiting treats any value other than STATE_BITE as not biting.
     */
    public static final int STATE_SWIM = 0;
    public static final int STATE_BITE = 1;

    /**
     * Ticks left in the current state. Each side keeps its own copy, so the server and clients
     * count separately, each starting at 12 for a bite.
     */
    private int stateTicks = 0;

    public ZombieSharkEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        this.f_21342_ = new SmoothSwimmingMoveControl(this, 85, 10, 0.02F, 0.1F, true);
        this.f_21365_ = new SmoothSwimmingLookControl(this, 10);
        this.f_21344_ = new WaterBoundPathNavigation(this, level);
        this.f_21364_ = 40; // Experience reward
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Every shark starts in STATE_SWIM; setAnimState and the countdown in m_8107_ move it from
        // there.
        this.f_19804_.m_135372_(ANIM_STATE, STATE_SWIM);
    }

    // ─── Attributes ──────────────────────────────────────────
    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Monster defaults and overrides six attributes. The figures in the class
        // comment (200 HP, 20 attack, 1.2 speed) come from here, so keep the two in step.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 200.0)       // Significant health — 100 hearts
                .m_22268_(Attributes.f_22279_, 1.2)          // Fast in water
                .m_22268_(Attributes.f_22281_, 20.0)         // 10 hearts per bite
                .m_22268_(Attributes.f_22284_, 6.0)          // Armor
                .m_22268_(Attributes.f_22278_, 0.7)          // Knockback resistance
                .m_22268_(Attributes.f_22277_, 48.0);        // Long detection range
    }

    // ─── Behavior Goals ──────────────────────────────────────
    @Override
    protected void m_8099_() {
        // Custom water-bound attack and wander goals
        this.f_21345_.m_25352_(1, new SharkMeleeAttackGoal(this, 1.2));
        // Wandering runs at priority 5, below the attack at 1, and its start check refuses while a
        // target exists; 30 gives a 1-in-30 start roll.
        this.f_21345_.m_25352_(5, new SharkRandomSwimGoal(this, 1.0, 30));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));

        // Retaliate, then hunt players in or near water, then other eligible prey.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, ZombieSharkEntity.class));
        // Players qualify when m_20069_ or m_20071_ holds, or within 5 blocks, since 25.0 is
        // compared with the squared distance.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false,
                (p) -> p != null && (p.m_20069_() || p.m_20071_() || this.m_20280_(p) <= 25.0)));
        // Players also reach this goal, but isEligibleTarget returns false for them because they
        // match none of the accepted types.
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false,
                ZombieSharkEntity::isEligibleTarget));
    }

    /**
     * Rejects by default. First it rules out entities that fail m_6084_ or pass m_20147_, other
     * sharks, Drowned and sea-life classes. After that, only a tamed dragon, a tamed animal or an
     * owned entity that is in water by either of two checks can pass.
     */
    private static boolean isEligibleTarget(LivingEntity target) {
        if (target == null) return false;
        if (!target.m_6084_() || target.m_20147_()) return false;

        // Never target other zombie sharks or Drowned.
        if (target instanceof ZombieSharkEntity) return false;
        if (target instanceof Drowned) return false;

        // Passive sea life exemption by class name matching.
        String cls = target.getClass().getName().toLowerCase();
        if (cls.contains("fish") || cls.contains("squid") || cls.contains("dolphin")
                || cls.contains("seaserpent") || cls.contains("siren") || cls.contains("hippocampus")) {
            return false;
        }
        
        // Tamed dragons are only targeted while in the water
        if (target instanceof EntityDragonBase dragon) {
            // Checked before TamableAnimal, so a dragon's result is settled here even if it also
            // matches the later checks.
            return dragon.m_21824_() && (dragon.m_20069_() || dragon.m_20072_());
        }

        // Tamed or owned entities are only targeted while in the water.
        if (target instanceof TamableAnimal tamable) {
            return tamable.m_21824_() && (target.m_20069_() || target.m_20072_());
        }
        // For owned entities that are not TamableAnimal, a non-null m_21805_ result counts as
        // being owned.
        if (target instanceof OwnableEntity ownable) {
            return ownable.m_21805_() != null && (target.m_20069_() || target.m_20072_());
        }

        // Anything not matched above, including players and other monsters, is not a target for
        // this goal.
        return false;
    }

    // ─── Properties ──────────────────────────────────────────
    @Override
    public MobType m_6336_() { return MobType.f_21641_; }

    public boolean m_6040_() { return true; }

    public boolean m_6914_(LevelReader level) { return level.m_45784_(this); }

    protected PathNavigation m_6037_(Level level) {
        return new WaterBoundPathNavigation(this, level);
    }

    @Override
    public void m_7023_(Vec3 travel) {
        // The custom travel applies only when both checks pass; otherwise the inherited travel
        // runs.
        if (this.m_21515_() && this.m_20069_()) {
            this.m_19920_(this.m_6113_(), travel);
            this.m_6478_(MoverType.SELF, this.m_20184_());
            // Velocity is scaled by 0.9 after each move, so speed without new input decays
            // geometrically: 1.0 becomes 0.9, then 0.81.
            this.m_20256_(this.m_20184_().m_82490_(0.9));
            // Very slight sink when not targeting anything
            if (this.m_5448_() == null) {
                // The 0.005 downward nudge comes after damping, so an idle shark drifts down
                // slowly, while a targeting shark's depth is left to its steering.
                this.m_20256_(this.m_20184_().m_82520_(0, -0.005, 0));
            }
        } else {
            super.m_7023_(travel);
        }
    }

    // ─── Animation / Combat API ──────────────────────────────
    public int getAnimState() { return f_19804_.m_135370_(ANIM_STATE); }

    /**
     * The duration must match the bite length: performBiteAttack passes 12, m_7350_ starts a
     * client's count at 12, and getBiteProgress divides by 12. Change them together.
     */
    public void setAnimState(int state, int ticks) {
        this.f_19804_.m_135381_(ANIM_STATE, state);
        // stateTicks is not part of the synced data; only ANIM_STATE reaches clients.
        this.stateTicks = ticks;
    }

    /** A client gets only the synced state, so it starts its own count when a bite arrives. */
    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        // Only a change of ANIM_STATE into the bite state resets a client's count; the change back
        // to swim leaves it alone.
        if (ANIM_STATE.equals(key) && this.m_9236_().f_46443_ && isBiting()) {
            this.stateTicks = 12;
        }
    }

    public boolean isBiting() {
        return getAnimState() == STATE_BITE;
    }

    /** 0.0 → 1.0 progress through the bite attack. */
    public float getBiteProgress() {
        if (!isBiting()) return 0f;
        // Math.max caps progress at 1 if stateTicks goes negative; with 3 ticks left, (12 - 3) /
        // 12 = 0.75.
        return (float)(12 - Math.max(0, stateTicks)) / 12f;
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // Tick animation timer
        if (stateTicks > 0) {
            stateTicks--;
            if (stateTicks <= 0) {
                this.f_19804_.m_135381_(ANIM_STATE, STATE_SWIM);
            }
        }

        // Beached: flop around in a random direction
        if (!this.m_20069_() && this.m_20096_()) {
            this.m_20256_(this.m_20184_().m_82520_(
                (this.f_19796_.m_188501_() * 2 - 1) * 0.15F, 0.4,
                (this.f_19796_.m_188501_() * 2 - 1) * 0.15F
            ));
            this.f_19812_ = true;
            this.m_5496_(SoundEvents.f_12004_, 1.0f, 0.7f);
        }
    }

    // ─── Bite Attack ─────────────────────────────────────────
    public boolean performBiteAttack(Entity target) {
        // The bite state and sounds start before the hit, so the animation plays even when the hit
        // fails.
        setAnimState(STATE_BITE, 12);
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(),
                SoundEvents.f_12228_, SoundSource.HOSTILE, 2.0f, 0.7f);
        this.m_5496_(SoundEvents.f_12278_, 1.5f, 0.8f);

        // Bite particles
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // 30 particles around a point 0.5 above the shark, spawned only on a ServerLevel.
            serverLevel.m_8767_(ParticleTypes.f_123769_,
                    this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(),
                    30, 0.6, 0.4, 0.6, 0.15);
        }

        // Uses the inherited attack; Bleeding is applied only when it reports a hit, for 100 ticks
        // at amplifier 1, the second level.
        boolean hit = super.m_7327_(target);
        if (hit && target instanceof LivingEntity livingTarget) {
            livingTarget.m_7292_(new MobEffectInstance(NightfallEffects.BLEEDING.get(), 100, 1));
        }
        return hit;
    }

    // ─── Drops ───────────────────────────────────────────────
    @Override
    protected void m_7472_(DamageSource source, int looting, boolean hitByPlayer) {
        super.m_7472_(source, looting, hitByPlayer);

        // The count is 1 plus a random value bounded by 2 + looting, so each looting level widens
        // the range of fins dropped.
        int finCount = 1 + this.f_19796_.m_188503_(2 + looting);
        this.m_19983_(new ItemStack(NightfallItems.ROTTEN_SHARK_FIN.get(), finCount));
    }

    // ─── Sounds ──────────────────────────────────────────────
    protected SoundEvent m_7515_() { return SoundEvents.f_11816_; }

    protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.f_11820_; }

    protected SoundEvent m_5592_() { return SoundEvents.f_11818_; }

    // ─── Spawning ────────────────────────────────────────────
    public static boolean checkZombieSharkSpawnRules(EntityType<ZombieSharkEntity> type,
                                                      ServerLevelAccessor level,
                                                      MobSpawnType reason,
                                                      BlockPos pos,
                                                      RandomSource random) {
        // Checks the fluid at pos and at pos.m_7495_(); both must carry the tag for the spawn to
        // pass.
        return level.m_6425_(pos).m_205070_(FluidTags.f_13131_)
                && level.m_6425_(pos.m_7495_()).m_205070_(FluidTags.f_13131_);
    }

    // ═══════════════════════════════════════════════════════════
    //  AI Goals
    // ═════════════════════════════════════════════════════════

    /**
     * Melee swimming attack — chases the target and bites when in reach.
     */
    static class SharkMeleeAttackGoal extends Goal {
        private final ZombieSharkEntity shark;
        private final double speed;
        /**
         * Counts down only inside m_8037_, so it pauses while the goal is not running; each bite
         * resets it to 18.
         */
        private int attackCooldown = 0;

        public SharkMeleeAttackGoal(ZombieSharkEntity shark, double speed) {
            this.shark = shark;
            this.speed = speed;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        /**
         * Start and continue share one check, so the goal ends as soon as the target is cleared or
         * stops passing m_6084_.
         */
        @Override
        public boolean m_8036_() {
            LivingEntity target = shark.m_5448_();
            return target != null && target.m_6084_();
        }

        @Override
        public boolean m_8045_() {
            LivingEntity target = shark.m_5448_();
            return target != null && target.m_6084_();
        }

        @Override
        public void m_8037_() {
            LivingEntity target = shark.m_5448_();
            if (target == null) return;

            shark.m_21563_().m_24960_(target, 30, 30);

            // Swim toward the target's mid-height
            double targetY = target.m_20186_() + (target.m_20192_() * 0.5);
            // Aims at the target's position raised by half of m_20192_, for example 0.9 for a
            // value of 1.8.
            shark.m_21566_().m_6849_(target.m_20185_(), targetY, target.m_20189_(), speed);

            // Refresh swim navigation
            if (shark.f_19797_ % 10 == 0 && shark.m_21573_().m_26571_()) {
                shark.m_21573_().m_5624_(target, speed);
            }

            // Attack on proximity
            double distSq = shark.m_20280_(target);
            // The cooldown drops before the reach check, so after a bite sets 18, the next bite
            // can come 18 calls later.
            if (attackCooldown > 0) attackCooldown--;

            // Reach adds both widths plus 1.2 and is compared with the squared distance. Widths
            // 1.5 and 0.6 give 3.3, so a bite fires within a squared distance of 10.89.
            double reach = shark.m_20205_() + target.m_20205_() + 1.2;
            if (distSq <= reach * reach && attackCooldown <= 0) {
                // The cooldown is set before the bite whether or not the hit lands.
                attackCooldown = 18;
                shark.performBiteAttack(target);
            }
        }
    }

    /** Lazy wander through the water when no target. */
    static class SharkRandomSwimGoal extends Goal {
        private final ZombieSharkEntity shark;
        private final double speed;
        private final int interval;

        public SharkRandomSwimGoal(ZombieSharkEntity shark, double speed, int interval) {
            this.shark = shark;
            this.speed = speed;
            this.interval = interval;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // Starts only in water with no target, on a 1-in-interval roll; with interval 30 that
            // is about one check in 30.
            return shark.m_20069_() && shark.m_5448_() == null
                    && shark.m_217043_().m_188503_(interval) == 0;
        }

        @Override
        public boolean m_8045_() { return false; }

        @Override
        public void m_8056_() {
            RandomSource rand = shark.m_217043_();
            // Picks a point within ±10 blocks on each horizontal axis and ±4 vertically.
            double tx = shark.m_20185_() + (rand.m_188500_() - 0.5) * 20;
            double ty = shark.m_20186_() + (rand.m_188500_() - 0.5) * 8;
            double tz = shark.m_20189_() + (rand.m_188500_() - 0.5) * 20;

            BlockPos target = BlockPos.m_274561_(tx, ty, tz);
            // The point is used only if its block holds the tagged fluid; otherwise this run does
            // nothing and the goal waits for another roll.
            if (shark.m_9236_().m_6425_(target).m_205070_(FluidTags.f_13131_)) {
                shark.m_21566_().m_6849_(tx, ty, tz, speed);
            }
        }
    }
}
