// Stand-in for the host, written from the mod's calls; not the real class.
package com.github.alexthe666.iceandfire.entity;

import java.util.ArrayList;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.OwnerHurtTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A tameable dragon. Keeps its age in days (stage and size follow from it), its breath state,
 * command and sleep; scales health, attack and speed between the given bounds by age; sleeps while
 * isTimeToWake() says no; picks targets through shouldTarget; holds non-player passengers in its
 * mouth through updatePreyInMouth.
 */
public abstract class EntityDragonBase extends TamableAnimal {
    // Days at which a dragon counts as fully grown for its stats.
    private static final double GROWN_DAYS = 125.0;

    /** Render size range per stage (stages 1 to 5), grown across 25 days each. */
    protected float[][] growth_stages = {{1F, 3F}, {3F, 7F}, {7F, 12.5F}, {12.5F, 20F}, {20F, 30F}};
    /** Ticks left in the current breath; counted down by the subclass while it breathes. */
    protected int fireStopTicks;

    private final DragonType dragonType;
    private final double minimumDamage;
    private final double maximumDamage;
    private final double minimumHealth;
    private final double maximumHealth;
    private final double minimumSpeed;
    private final double maximumSpeed;
    private int ageInDays;
    private boolean breathingFire;
    private boolean sleeping;
    private int command;

    protected EntityDragonBase(EntityType<? extends EntityDragonBase> type, Level level, DragonType dragonType,
                               double minimumDamage, double maximumDamage, double minimumHealth,
                               double maximumHealth, double minimumSpeed, double maximumSpeed) {
        super(type, level);
        this.dragonType = dragonType;
        this.minimumDamage = minimumDamage;
        this.maximumDamage = maximumDamage;
        this.minimumHealth = minimumHealth;
        this.maximumHealth = maximumHealth;
        this.minimumSpeed = minimumSpeed;
        this.maximumSpeed = maximumSpeed;
        // A new dragon is a hatchling of day 0 at full health for that age.
        updateAttributes();
        this.m_21153_(this.m_21233_());
    }

    public DragonType getDragonType() {
        return dragonType;
    }

    // --- age, stage and size ---

    public int getAgeInDays() {
        return ageInDays;
    }

    public void setAgeInDays(int days) {
        this.ageInDays = Math.max(0, days);
    }

    /** Ages the dragon by the given days and rescales its stats for the new age. */
    public void growDragon(int days) {
        setAgeInDays(this.ageInDays + days);
        updateAttributes();
    }

    /** Stage 1 to 5, one stage per 25 days. */
    public int getDragonStage() {
        int days = getAgeInDays();
        if (days < 25) return 1;
        if (days < 50) return 2;
        if (days < 75) return 3;
        if (days < 100) return 4;
        return 5;
    }

    // A hatchling is a baby, whatever the host's age counter says.
    @Override
    public boolean m_6162_() {
        return getDragonStage() < 2;
    }

    public boolean isTeen() {
        int stage = getDragonStage();
        return stage == 2 || stage == 3;
    }

    /** Size grows linearly through the stage's range over its 25 days. */
    public float getRenderSize() {
        int stage = Math.min(5, Math.max(1, getDragonStage()));
        float[] range = growth_stages[stage - 1];
        int dayInStage = Math.max(0, Math.min(25, getAgeInDays() - 25 * (stage - 1)));
        return range[0] + (range[1] - range[0]) / 25F * dayInStage;
    }

    /** Health, attack and speed between the constructor's bounds, by age up to a grown dragon. */
    public void updateAttributes() {
        double grown = Math.min(1.0, getAgeInDays() / GROWN_DAYS);
        setBase(Attributes.f_22276_, minimumHealth + (maximumHealth - minimumHealth) * grown);
        setBase(Attributes.f_22281_, minimumDamage + (maximumDamage - minimumDamage) * grown);
        setBase(Attributes.f_22279_, minimumSpeed + (maximumSpeed - minimumSpeed) * grown);
    }

    private void setBase(Attribute attribute, double value) {
        var instance = this.m_21051_(attribute);
        if (instance != null) {
            instance.m_22100_(value);
        }
    }

    /** The mouth: at eye height, at the front of the body along its yaw. */
    public Vec3 getHeadPosition() {
        double yaw = Math.toRadians(this.m_146908_());
        Vec3 forward = new Vec3(-Math.sin(yaw), 0.0, Math.cos(yaw));
        return this.m_146892_().m_82549_(forward.m_82490_(this.m_20205_() * 0.5));
    }

    // --- state ---

    public boolean isMobDead() {
        return this.m_21224_();
    }

    public boolean isBreathingFire() {
        return breathingFire;
    }

    public void setBreathingFire(boolean breathing) {
        this.breathingFire = breathing;
    }

    /** 0 wander, 1 sit, 2 escort (which also keeps it awake). */
    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    // Read by the renderers.
    @Override
    public boolean m_5803_() {
        return sleeping;
    }

    public void setSleeping(boolean sleeping) {
        this.sleeping = sleeping;
    }

    /** Awake by night, with a target, or when commanded; subclasses add their own reasons. */
    public boolean isTimeToWake() {
        return !this.m_9236_().m_46461_() || this.m_5448_() != null || getCommand() == 2;
    }

    /** Whether the dragon may pick this entity as a target. */
    protected boolean shouldTarget(Entity entity) {
        if (entity instanceof LivingEntity living && this.m_21824_() && this.m_21830_(living)) {
            return false;
        }
        return entity instanceof Player;
    }

    // --- breath and mouth ---

    /** The rider's breath key: breathe where the rider looks for a short burst. */
    public void riderShootFire(Entity passenger) {
        setBreathingFire(true);
        this.fireStopTicks = 10;
    }

    /** Stand-in only: the host's side of a rider pressing the breath key (the control message). */
    public void onRiderBreathKey(Entity rider) {
        if (this.m_20363_(rider)) {
            riderShootFire(rider);
        }
    }

    /** A passenger that is not a player is prey: held at the mouth and bitten once a second. */
    public void updatePreyInMouth(Entity prey) {
        Vec3 head = getHeadPosition();
        prey.m_6034_(head.f_82479_, head.f_82480_ - prey.m_20206_() * 0.5, head.f_82481_);
        if (this.f_19797_ % 20 == 0 && prey instanceof LivingEntity living) {
            living.m_6469_(this.m_269291_().m_269333_(this), (float) this.m_21133_(Attributes.f_22281_));
            if (!living.m_6084_()) {
                living.m_8127_();
            }
        }
    }

    // --- host hooks ---

    @Override
    protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21346_.m_25352_(1, new OwnerHurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new OwnerHurtTargetGoal(this));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, false, false,
                this::shouldTarget));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (this.m_9236_().m_5776_()) {
            return;
        }
        // A dragon carrying its rider never dozes off.
        boolean ridden = this.m_146895_() instanceof Player;
        if (sleeping && (ridden || isTimeToWake())) {
            sleeping = false;
        } else if (!sleeping && !ridden && !isTimeToWake()) {
            sleeping = true;
            this.m_21573_().m_26573_();
        }
        for (Entity passenger : new ArrayList<>(this.m_20197_())) {
            if (!(passenger instanceof Player)) {
                updatePreyInMouth(passenger);
            }
        }
    }

    /** The owner, with an empty hand and not sneaking, climbs onto a dragon past hatchling age. */
    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (this.m_21824_() && this.m_21830_(player) && player.m_21120_(hand).m_41619_()
                && !player.m_6144_() && !this.m_6162_()) {
            if (!this.m_9236_().m_5776_()) {
                sleeping = false;
                player.m_20329_(this);
            }
            return InteractionResult.m_19078_(this.m_9236_().m_5776_());
        }
        return super.m_6071_(player, hand);
    }

    /** The loot table a dead dragon gives; each kind of dragon names its own. */
    public abstract ResourceLocation getDeadLootTable();

    // Its death rolls the kind's table rather than one named after the entity type.
    @Override
    protected ResourceLocation deathLootTable() {
        return getDeadLootTable();
    }

    /** Dragons come from eggs, not from breeding. */
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        return null;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("AgeInDays", ageInDays);
        tag.m_128379_("Sleeping", sleeping);
        tag.m_128405_("Command", command);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setAgeInDays(tag.m_128451_("AgeInDays"));
        sleeping = tag.m_128471_("Sleeping");
        command = tag.m_128451_("Command");
        updateAttributes();
    }
}
