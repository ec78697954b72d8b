/*
 * A tamable mob that switches between flying and walking, obeys one of three owner commands,
 * drains health from targets it hits and lets out an area screech. Synced data holds the flying,
 * screeching and command state. setFlying swaps the navigator and move control pairs to match, and
 * setCommand keeps the sit flag in step with command 1. m_8107_ counts down screech timers and
 * forces flight or landing, while BatPerchAndFlightGoal uses flightTimer to switch between
 * perching and flight. Hits dealt and taken can trigger executeBloodScreech behind a shared
 * 300-tick cooldown, and packets tell tracking clients about drains and screeches.
 */
package com.drarelio.nightfall.entity.bat;

import com.drarelio.nightfall.network.NightfallPacketHandler;
import com.drarelio.nightfall.network.packet.ClientboundBloodDrainPacket;
import com.drarelio.nightfall.network.packet.ClientboundBloodScreechPacket;
import com.drarelio.nightfall.registry.NightfallItems;
import com.drarelio.nightfall.util.VampireHelper;

import java.util.EnumSet;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowOwnerGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.SitWhenOrderedToGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomFlyingGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.ai.navigation.FlyingPathNavigation;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class VampireBatEntity extends TamableAnimal implements FlyingAnimal {

    public static final EntityDataAccessor<Boolean> FLYING = SynchedEntityData.m_135353_(VampireBatEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> SCREECHING = SynchedEntityData.m_135353_(VampireBatEntity.class, EntityDataSerializers.f_135035_);
    // 0 = wander, 1 = stand, 2 = escort owner
    public static final EntityDataAccessor<Integer> COMMAND = SynchedEntityData.m_135353_(VampireBatEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Ticks until another screech may start: executeBloodScreech sets it to 300, m_8107_ counts it
     * down, and it is saved to NBT.
     */
    private int screechCooldown = 0;
    /**
     * Ticks left before SCREECHING is cleared; executeBloodScreech sets it to 20.
     */
    private int screechTicks = 0;
    /**
     * Starts far in the past, so the first drain passes the 30-tick gap check: at tick 0, 0 -
     * (-1000) = 1000 >= 30.
     */
    private int lastBloodDrainTick = -1000;
    /**
     * Counts server ticks while the bat is free to move and not ridden, whether or not it is
     * flying; BatPerchAndFlightGoal reads it and resets it.
     */
    private int flightTimer = 0;

    /**
     * Each pair is switched together by setFlying, so the navigator and move control always match
     * the flying state.
     */
    protected final FlyingPathNavigation flightNavigation;
    protected final GroundPathNavigation groundNavigation;
    protected final MoveControl flightMoveControl;
    protected final MoveControl groundMoveControl;

    /**
     * Both navigators and move controls are built once and swapped by setFlying. The flight pair
     * is installed first to match the FLYING default of true. The flight navigator is the one
     * m_6037_ built, which the escort goal registered in the super constructor keeps.
     */
    public VampireBatEntity(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
        // The cast holds only because m_6037_ returns a FlyingPathNavigation; any other type would
        // throw ClassCastException here.
        this.flightNavigation = (FlyingPathNavigation) this.f_21344_;
        this.flightNavigation.m_26440_(false);
        this.flightNavigation.m_7008_(true);
        this.flightNavigation.m_26443_(true);

        this.groundNavigation = new GroundPathNavigation(this, level);
        this.groundNavigation.m_26477_(false);

        this.flightMoveControl = new FlyingMoveControl(this, 20, true);
        this.groundMoveControl = new MoveControl(this);

        this.f_21342_ = this.flightMoveControl;
        this.f_21344_ = this.flightNavigation;
    }

    /**
     * The super constructor calls this to build the navigator that the constructor later stores as
     * flightNavigation.
     */
    @Override
    protected PathNavigation m_6037_(Level level) {
        return new FlyingPathNavigation(this, level);
    }

    @Override
    protected void m_8097_() {
        // FLYING starts true to match the flight pair installed in the constructor; COMMAND 0
        // means a new bat wanders.
        super.m_8097_();
        this.f_19804_.m_135372_(FLYING, true);
        this.f_19804_.m_135372_(SCREECHING, false);
        this.f_19804_.m_135372_(COMMAND, 0);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // The f_22281_ value of 4.0 feeds the drain heal in m_7327_ (4.0 * 0.2 = 0.8), and
        // f_22280_ sets the ridden speed in m_7023_.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 35.0D)
                .m_22268_(Attributes.f_22281_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22280_, 0.35D)
                .m_22268_(Attributes.f_22284_, 2.0D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    public boolean m_29443_() {
        return this.f_19804_.m_135370_(FLYING);
    }

    /**
     * Updates the synced flag, passes the same flag to m_20242_, and installs the matching
     * navigation pair, so callers never have to swap the pairs themselves.
     */
    public void setFlying(boolean flying) {
        this.f_19804_.m_135381_(FLYING, flying);
        this.m_20242_(flying);
        if (flying) {
            this.f_21344_ = this.flightNavigation;
            this.f_21342_ = this.flightMoveControl;
        } else {
            this.f_21344_ = this.groundNavigation;
            this.f_21342_ = this.groundMoveControl;
        }
    }

    public boolean isScreeching() {
        return this.f_19804_.m_135370_(SCREECHING);
    }

    public void setScreeching(boolean screeching) {
        this.f_19804_.m_135381_(SCREECHING, screeching);
    }

    public int getCommand() {
        return this.f_19804_.m_135370_(COMMAND);
    }

    /**
     * Command 1 sits the bat and grounds it. Any other value clears sitting but leaves the flying
     * state unchanged. The value is stored as given; the cycle in m_6071_ keeps it within 0 to 2.
     */
    public void setCommand(int command) {
        this.f_19804_.m_135381_(COMMAND, command);
        if (command == 1) {
            this.m_21839_(true);
            this.setFlying(false);
        } else {
            this.m_21839_(false);
        }
    }

    @Override
    protected void m_8099_() {
        // Lower numbers win. Melee attack at 3 therefore overrides following, perching and
        // wandering, and the two wander goals are split by flying state.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SitWhenOrderedToGoal(this));
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.3D, true));
        this.f_21345_.m_25352_(4, new BatFollowOwnerGoal(this, 1.25D, 8.0F, 3.0F));
        this.f_21345_.m_25352_(5, new BatPerchAndFlightGoal(this));
        this.f_21345_.m_25352_(6, new BatWanderFlyingGoal(this, 1.0D));
        this.f_21345_.m_25352_(7, new BatWanderStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(9, new RandomLookAroundGoal(this));

        // Defending the owner comes before retaliating. The predicate on the player goal rechecks
        // taming on each search, so a bat stops picking players as targets once it is tamed.
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, new HurtByTargetGoal(this).m_26044_());

        this.f_21346_.m_25352_(4,
                new NearestAttackableTargetGoal<>(this, Player.class, true,
                        e -> !this.m_21824_() && !VampireHelper.isVampireFamily(e))
        );
    }

    /**
     * Timers run on both sides. The flight rules mean a ridden bat always flies, and a bat with a
     * target takes off and restarts its perch timer. A sitting or standing bat is grounded.
     */
    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.screechCooldown > 0) {
            this.screechCooldown--;
        }
        if (this.screechTicks > 0) {
            this.screechTicks--;
            // Clears the flag only on the tick the countdown reaches zero, so the synced value is
            // not rewritten every tick.
            if (this.screechTicks <= 0) {
                this.setScreeching(false);
            }
        }
        if (!this.m_21827_() && this.getCommand() != 1) {
            if (this.m_20160_()) {
                if (!this.m_29443_()) {
                    this.setFlying(true);
                }
            } else if (!this.m_9236_().m_5776_()) {
                this.flightTimer++;
                if (this.m_5448_() != null && !this.m_29443_()) {
                    this.setFlying(true);
                    this.flightTimer = 0;
                }
            }
        } else if (this.m_29443_()) {
            this.setFlying(false);
        }
    }

    /**
     * Escort runs only for a tamed, non-sitting bat in command 2. The check is repeated in
     * m_8045_, so a command change ends the goal at its next check.
     */
    public static class BatFollowOwnerGoal extends FollowOwnerGoal {
        private final VampireBatEntity bat;

        public BatFollowOwnerGoal(VampireBatEntity bat, double speed, float minDist, float maxDist) {
            super(bat, speed, minDist, maxDist, false);
            this.bat = bat;
        }

        @Override
        public boolean m_8036_() {
            return this.bat.m_21824_() && this.bat.getCommand() == 2 && !this.bat.m_21827_() && super.m_8036_();
        }

        @Override
        public boolean m_8045_() {
            return this.bat.m_21824_() && this.bat.getCommand() == 2 && !this.bat.m_21827_() && super.m_8045_();
        }
    }

    /**
     * Untamed bats always qualify; tamed ones only in command 0. This goal needs flight and the
     * stroll goal needs ground, so at most one of the two can start.
     */
    public static class BatWanderFlyingGoal extends WaterAvoidingRandomFlyingGoal {
        private final VampireBatEntity bat;

        public BatWanderFlyingGoal(VampireBatEntity bat, double speed) {
            super(bat, speed);
            this.bat = bat;
        }

        @Override
        public boolean m_8036_() {
            return (!this.bat.m_21824_() || this.bat.getCommand() == 0)
                    && !this.bat.m_21827_() && this.bat.m_29443_() && super.m_8036_();
        }
    }

    public static class BatWanderStrollGoal extends WaterAvoidingRandomStrollGoal {
        private final VampireBatEntity bat;

        public BatWanderStrollGoal(VampireBatEntity bat, double speed) {
            super(bat, speed);
            this.bat = bat;
        }

        @Override
        public boolean m_8036_() {
            return (!this.bat.m_21824_() || this.bat.getCommand() == 0)
                    && !this.bat.m_21827_() && !this.bat.m_29443_() && super.m_8036_();
        }
    }

    /**
     * Holds the MOVE flag, so it cannot run at the same time as other movement goals that claim
     * MOVE.
     */
    public static class BatPerchAndFlightGoal extends Goal {
        private final VampireBatEntity bat;

        public BatPerchAndFlightGoal(VampireBatEntity bat) {
            this.bat = bat;
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
        }

        @Override
        public boolean m_8036_() {
            // Sitting, ridden or targeting bats never perch or take off through this goal, and
            // tamed bats only do so while wandering.
            if (this.bat.m_21827_() || this.bat.m_20160_() || this.bat.m_5448_() != null) return false;
            if (this.bat.m_21824_() && this.bat.getCommand() != 0) return false;

            // After 250 ticks, each check has a 1 in 30 chance, so the switch comes at a random
            // time.
            return this.bat.flightTimer > 250 && this.bat.m_217043_().m_188503_(30) == 0;
        }

        @Override
        public void m_8056_() {
            // Resetting first means the next switch needs another 250 ticks, whichever branch
            // runs.
            this.bat.flightTimer = 0;
            if (this.bat.m_29443_()) {
                if (this.bat.m_20096_()) {
                    this.bat.setFlying(false);
                } else {
                    // A flying bat off the ground paths toward the block four below, centred with
                    // +0.5 on x and z, and lands here only if it is already touching the ground.
                    BlockPos groundPos = this.bat.m_20183_().m_6625_(4);
                    this.bat.m_21573_().m_26519_(groundPos.m_123341_() + 0.5, groundPos.m_123342_(), groundPos.m_123343_() + 0.5, 1.0D);
                    if (this.bat.m_20096_()) {
                        this.bat.setFlying(false);
                    }
                }
            } else {
                this.bat.setFlying(true);
                // Adds 0.35 upward speed so a grounded bat lifts off at once.
                this.bat.m_20256_(this.bat.m_20184_().m_82520_(0.0D, 0.35D, 0.0D));
            }
        }
    }

    /**
     * Runs its side effects only after a successful server-side hit on a living target. The drain
     * skips undead, invulnerable and vampire-family targets. The screech roll sits outside those
     * checks and applies to any living target.
     */
    @Override
    public boolean m_7327_(Entity target) {
        boolean hurt = super.m_7327_(target);

        if (hurt && !this.m_9236_().m_5776_() && target instanceof LivingEntity livingTarget) {
            if (!VampireHelper.isUndead(livingTarget)
                    && !livingTarget.m_20147_()
                    && !VampireHelper.isVampireFamily(livingTarget)) {

                // Drains at most once per 30 ticks. After a drain at tick 100, ticks 101 to 129
                // skip and tick 130 drains.
                if (this.f_19797_ - this.lastBloodDrainTick >= 30) {
                    // Capped at 1.0. With f_22281_ at 4.0, 4.0 * 0.2 = 0.8 heals, and anything at
                    // 5.0 or above heals exactly 1.0.
                    float healAmount = Math.min(1.0f, (float) this.m_21133_(Attributes.f_22281_) * 0.2f);
                    // The timestamp and packet follow only a positive heal, so a zero attack value
                    // never starts the 30-tick gap.
                    if (healAmount > 0) {
                        this.m_5634_(healAmount);
                        this.lastBloodDrainTick = this.f_19797_;
                        NightfallPacketHandler.sendToTracking(
                                new ClientboundBloodDrainPacket(livingTarget.m_19879_(), this.m_19879_()),
                                this
                        );
                    }
                }
            }

            // A 1 in 3 roll per hit, unlike m_6469_, which screeches whenever the cooldown allows.
            if (this.screechCooldown <= 0 && this.f_19796_.m_188503_(3) == 0) {
                this.executeBloodScreech();
            }
        }

        return hurt;
    }

    /**
     * On server-side damage, a free-moving grounded bat takes off. Sitting and standing bats stay
     * down.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        if (hurt && !this.m_9236_().m_5776_()) {
            if (!this.m_29443_() && !this.m_21827_() && this.getCommand() != 1) {
                this.setFlying(true);
            }
            if (this.screechCooldown <= 0) {
                this.executeBloodScreech();
            }
        }
        return hurt;
    }

    /**
     * The cooldown check inside makes direct callers obey it too. The sound plays on whichever
     * side calls this, but packets, victim collection and effects run only on the server.
     */
    public void executeBloodScreech() {
        if (this.screechCooldown <= 0) {
            this.screechCooldown = 300;
            this.screechTicks = 20;
            this.setScreeching(true);
            this.m_5496_(SoundEvents.f_11735_, 2.0F, 0.4F);

            if (!this.m_9236_().m_5776_()) {
                NightfallPacketHandler.sendToTracking(
                        new ClientboundBloodScreechPacket(this.m_19879_()),
                        this
                );
                // Reaches 6 blocks around the bounding box and spares the bat itself, its owner,
                // the vampire family and invulnerable entities.
                AABB area = this.m_20191_().m_82400_(6.0D);
                List<LivingEntity> victims = this.m_9236_().m_6443_(
                        LivingEntity.class, area,
                        e -> e != this && e != this.m_269323_() && !VampireHelper.isVampireFamily(e) && !e.m_20147_());

                for (LivingEntity victim : victims) {
                    // Both effects use amplifier 0, lasting 60 and 120 ticks.
                    victim.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 60, 0));
                    victim.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 120, 0));
                    // push is the unit direction from the bat to the victim. The library's
                    // knockback moves an entity against the direction it is given, so negating
                    // push sends the victim away with strength 0.9.
                    Vec3 push = victim.m_20182_().m_82546_(this.m_20182_()).m_82541_();
                    victim.m_147240_(0.9, -push.f_82479_, -push.f_82481_);
                }
            }
        }
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // One item is used per try unless the player's f_35937_ ability is set. The server taming
        // roll succeeds 1 in 3, and a new pet starts in command 1, clearing its path and target.
        if (!this.m_21824_()) {
            if (stack.m_150930_(NightfallItems.VAMPIRE_DRAGON_BLOOD.get())) {
                if (!player.m_150110_().f_35937_) {
                    stack.m_41774_(1);
                }

                if (!this.m_9236_().m_5776_()) {
                    if (this.f_19796_.m_188503_(3) == 0) {
                        this.m_21828_(player);
                        this.f_21344_.m_26573_();
                        this.m_6710_(null);
                        this.setCommand(1);
                        // Bytes 7 and 6 tell clients whether the taming roll succeeded or failed.
                        this.m_9236_().m_7605_(this, (byte) 7);
                    } else {
                        this.m_9236_().m_7605_(this, (byte) 6);
                    }
                }
                return InteractionResult.m_19078_(this.m_9236_().m_5776_());
            }
        } else if (this.m_21830_(player)) {
            // The owner sneaking cycles the command: 0 to 1, 1 to 2, 2 back to 0 by (2 + 1) % 3.
            // Each change clears f_20899_, the path and the target before the action-bar message.
            if (player.m_6144_()) {
                if (!this.m_9236_().m_5776_()) {
                    int nextCommand = (this.getCommand() + 1) % 3;
                    this.setCommand(nextCommand);

                    this.f_20899_ = false;

                    this.f_21344_.m_26573_();
                    this.m_6710_(null);

                    Component msg;
                    if (nextCommand == 1) {
                        msg = Component.m_237115_("message.nightfall.bat_standing");
                    } else if (nextCommand == 2) {
                        // Escorting forces flight because setCommand does not change flight for
                        // commands other than 1.
                        this.setFlying(true);
                        msg = Component.m_237115_("message.nightfall.bat_escorting");
                    } else {
                        msg = Component.m_237115_("message.nightfall.bat_wandering");
                    }
                    player.m_5661_(msg, true);
                }
                return InteractionResult.m_19078_(this.m_9236_().m_5776_());
            } else if (!this.m_21827_() && this.getCommand() != 1) {
                if (!this.m_9236_().m_5776_()) {
                    this.setFlying(true);
                    player.m_20329_(this);
                }
                return InteractionResult.m_19078_(this.m_9236_().m_5776_());
            }
        }
        // Other players, and untamed bats clicked without the item, fall through to the parent
        // behaviour.
        return super.m_6071_(player, hand);
    }

    @Nullable
    public LivingEntity m_6688_() {
        Entity passenger = this.m_146895_();
        return passenger instanceof Player player && this.m_21830_(player) ? player : null;
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        // The body turns to the rider's yaw and takes half the rider's pitch. Returning at the end
        // skips normal travel even on a side that does not control the motion.
        if (this.m_6084_() && this.m_20160_() && this.m_6688_() instanceof Player player) {
            this.m_146922_(player.m_146908_());
            this.f_19859_ = this.m_146908_();
            this.m_146926_(player.m_146909_() * 0.5F);
            this.m_19915_(this.m_146908_(), this.m_146909_());
            this.f_20883_ = this.m_146908_();
            this.f_20885_ = this.f_20883_;

            float forward = player.f_20902_;
            float strafe = player.f_20900_;
            double verticalMove = 0.0D;

            // A positive f_20901_ climbs 0.35. Otherwise pitch sets the climb: at pitch -30 with
            // full forward input, -sin(-30°) * 0.3 = 0.15 up, while level flight gives 0. Sneaking
            // or pitch above 30 descends 0.3.
            if (player.f_20901_ > 0.0F) {
                verticalMove = 0.35D;
            } else if (!player.m_6144_() && !(player.m_146909_() > 30.0F)) {
                verticalMove = -Math.sin(Math.toRadians(player.m_146909_())) * 0.3D * Math.abs(forward);
            } else {
                verticalMove = -0.3D;
            }

            // Only the side that controls this entity's movement applies the ridden input, at the
            // f_22280_ speed.
            if (this.m_6109_()) {
                this.m_7910_((float)this.m_21133_(Attributes.f_22280_));
                super.m_7023_(new Vec3(strafe, verticalMove, forward));
            }
            return;
        }
        super.m_7023_(travelVector);
    }

    // Bats take no fall damage
    @Override
    protected void m_7840_(double y, boolean onGround, BlockState state, BlockPos pos) {

    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // Returns null, so breeding produces no offspring.
        return null;
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128379_("Flying", this.m_29443_());
        compound.m_128405_("Command", this.getCommand());
        compound.m_128405_("ScreechCooldown", this.screechCooldown);
        // Relative to the tick count, which starts again at 0 on loading.
        compound.m_128405_("LastBloodDrainTick", this.lastBloodDrainTick - this.f_19797_);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        // Flying is restored before Command, so a saved command of 1 grounds the bat even if
        // Flying was saved as true.
        super.m_7378_(compound);
        if (compound.m_128441_("Flying")) {
            this.setFlying(compound.m_128471_("Flying"));
        }
        if (compound.m_128441_("Command")) {
            this.setCommand(compound.m_128451_("Command"));
        }
        if (compound.m_128441_("ScreechCooldown")) {
            this.screechCooldown = compound.m_128451_("ScreechCooldown");
        }
        if (compound.m_128441_("LastBloodDrainTick")) {
            // A drain 20 ticks before saving is stored as -20 and loads as tick -20, so another
            // drain is allowed from tick 10.
            this.lastBloodDrainTick = this.f_19797_ + compound.m_128451_("LastBloodDrainTick");
        }
    }
}
