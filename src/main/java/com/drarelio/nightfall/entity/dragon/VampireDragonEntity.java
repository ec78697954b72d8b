/*
 * Implements a vampire dragon mob on top of EntityDragonBase. It also covers a Blood Wyrm variant
 * and a boss form that carries a Sanguinarch rider. Synced flags (infection, wyrm, awoken) and
 * server-side fields (boss flag, infection expiry, breath heal tally, castle origin) drive the
 * stage, render size, attributes, targeting and boss bar. Each tick the update method expires
 * infection, wakes the dragon at night, burns non-wyrms, and runs a timed breath cycle through
 * stimulateFire, which damages a cone with capped lifesteal. Death drops an infected corpse and
 * egg or, for the boss, a corpse plus a released Sanguinarch, and loading restores the boss flag
 * before the wyrm flag.
 */
package com.drarelio.nightfall.entity.dragon;

import com.github.alexthe666.citadel.animation.Animation;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.EntityDragonEgg;
import com.github.alexthe666.iceandfire.entity.util.DragonUtils;
import com.github.alexthe666.iceandfire.item.IafItemRegistry;
import com.github.alexthe666.iceandfire.misc.IafSoundRegistry;
import com.github.alexthe666.iceandfire.misc.IafTagRegistry;
import com.drarelio.nightfall.entity.boss.BloodWyrmCorpseEntity;
import com.drarelio.nightfall.entity.boss.InfectedDragonCorpseEntity;
import com.drarelio.nightfall.entity.boss.SanguinarchEntity;
import com.drarelio.nightfall.network.NightfallPacketHandler;
import com.drarelio.nightfall.network.packet.ClientboundDragonBreathPacket;
import com.drarelio.nightfall.registry.NightfallEffects;
import com.drarelio.nightfall.registry.NightfallEntities;
import com.drarelio.nightfall.registry.NightfallItems;
import com.drarelio.nightfall.util.VampireHelper;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.BossEvent;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * A single class serves normal dragons, Blood Wyrms and the boss, so most methods branch on
 * isBloodWyrm or isBloodWyrmBoss rather than on subclasses.
 */
public class VampireDragonEntity extends EntityDragonBase {

    public static final Animation ANIMATION_SPEAK = Animation.create(20);
    public static final Animation ANIMATION_BITE = Animation.create(35);
    public static final Animation ANIMATION_SHAKEPREY = Animation.create(65);
    public static final Animation ANIMATION_TAILWHACK = Animation.create(40);
    public static final Animation ANIMATION_FIRECHARGE = Animation.create(30);
    public static final Animation ANIMATION_WINGBLAST = Animation.create(50);
    public static final Animation ANIMATION_ROAR = Animation.create(40);
    public static final Animation ANIMATION_EPIC_ROAR = Animation.create(60);
    /**
     * Handed to the animation system through getAnimations; the durations passed to
     * Animation.create are the lengths of each animation.
     */
    private static final Animation[] ANIMATIONS = {ANIMATION_SPEAK, ANIMATION_BITE, ANIMATION_SHAKEPREY,
            ANIMATION_TAILWHACK, ANIMATION_FIRECHARGE, ANIMATION_WINGBLAST, ANIMATION_ROAR, ANIMATION_EPIC_ROAR};

    /**
     * These three synced booleans get false defaults in m_8097_. BLOOD_INFECTED alone does not
     * mean infected: isBloodInfected also needs the expiry timestamp to lie in the future.
     */
    public static final EntityDataAccessor<Boolean> BLOOD_INFECTED = SynchedEntityData.m_135353_(VampireDragonEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> IS_BLOOD_WYRM = SynchedEntityData.m_135353_(VampireDragonEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Only ever switched to true in this class, and it is not written by m_7380_, so a reloaded
     * dragon starts with it false again.
     */
    public static final EntityDataAccessor<Boolean> AWOKEN = SynchedEntityData.m_135353_(VampireDragonEntity.class, EntityDataSerializers.f_135035_);

    // Stage 6 growth range
    public static final float[] GROWTH_STAGE_6 = new float[]{30F, 45f};
    
    /**
     * Running total of health gained from breath lifesteal in the current breath cycle. m_8107_
     * zeroes it whenever a cycle starts or ends, and stimulateFire stops healing once it reaches
     * 12 (36 for wyrms).
     */
    private float breathHealedThisCycle = 0.0f;
    /**
     * Plain field, not synced data. setBloodWyrmBoss(true) also sets the synced IS_BLOOD_WYRM
     * flag, so other sides still see the wyrm state.
     */
    private boolean isBloodWyrmBoss = false;
    
    /**
     * Red boss bar split into ten notches. m_8024_ toggles its visibility and progress, and
     * m_6457_/m_6452_ add or remove the players who see it.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(
            Component.m_237115_("entity.nightfall.blood_wyrm"),
            BossEvent.BossBarColor.RED,
            BossEvent.BossBarOverlay.NOTCHED_10
    ).m_7003_(true);

    /**
     * Used only on boss death, as the fallback teleport point for a released Sanguinarch that has
     * no origin of its own.
     */
    @Nullable
    private BlockPos castleOrigin = null;

    public void setCastleOrigin(@Nullable BlockPos pos) {
        this.castleOrigin = pos;
    }

    @Nullable
    public BlockPos getCastleOrigin() {
        return this.castleOrigin;
    }

    /**
     * Expiry as wall-clock milliseconds, with 0 meaning none. Because it is compared with
     * System.currentTimeMillis, an infection keeps counting down while the world is unloaded or
     * paused.
     */
    private long infectionExpirationTimestamp = 0L;

    public VampireDragonEntity(EntityType<? extends EntityDragonBase> type, Level level) {
        super(type, level, NightfallEntities.VAMPIRE_DRAGON_TYPE, 2.0, 20.0, 20.0, 500.0, 0.22D, 0.4D);
        // Path costs for these two block path types are set to zero, so the pathfinder does not
        // steer around them.
        this.m_21441_(BlockPathTypes.DAMAGE_OTHER, 0F);
        this.m_21441_(BlockPathTypes.DANGER_OTHER, 0F);
    }

    public VampireDragonEntity(Level level) {
        // Convenience constructor that takes the entity type from the registry.
        this(NightfallEntities.VAMPIRE_DRAGON.get(), level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Each synced entry must get a default here, after the base entries, before any getter or
        // setter on it can run.
        this.f_19804_.m_135372_(BLOOD_INFECTED, false);
        this.f_19804_.m_135372_(IS_BLOOD_WYRM, false);
        this.f_19804_.m_135372_(AWOKEN, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Base attributes. Max health, attack, knockback resistance and armor use the same keys
        // that setBloodWyrmBoss and updateBloodWyrmStats later overwrite; the other values are
        // left as given.
        return Monster.m_33035_()
                        .m_22268_(Attributes.f_22276_, 1024.0D)
                        .m_22268_(Attributes.f_22281_, 20.0D)
                        .m_22268_(Attributes.f_22279_, 0.3D)
                        .m_22268_(Attributes.f_22280_, 0.4D)
                        .m_22268_(Attributes.f_22278_, 0.6D)
                        .m_22268_(Attributes.f_22284_, 12.0D)
                        .m_22268_(Attributes.f_22277_, 64D);
    }

    @Override
    public int getDragonStage() {
        // Age maps to a stage in 25-day bands: for example 60 days gives stage 3 and 110 days
        // gives stage 5. A boss skips the ladder and is always stage 6; non-wyrms use the base
        // stage rules.
        if (isBloodWyrm()) {
            // Blood Wyrms use 6 stages of 25 days each
            int age = this.getAgeInDays();
            // Boss is always stage 6, otherwise stage 6 is reached at 125 days
            if (age < 125 && !isBloodWyrmBoss()) {
                if (age >= 100) return 5;
                if (age >= 75) return 4;
                if (age >= 50) return 3;
                if (age >= 25) return 2;
                return 1;
            }
            return 6;
        }
        return super.getDragonStage();
    }

    @Override
    public float getRenderSize() {
        if (isBloodWyrm()) {
            // The stage is clamped to 1..6 so that stageIndex stays a valid index into
            // growth_stages (0..4) or selects GROWTH_STAGE_6.
            int stage = Math.min(6, Math.max(1, getDragonStage()));
            int stageIndex = stage - 1;
            // The base growth stages cover stages 1 to 5 only
            float[] stageRange;
            if (stageIndex < 5) {
                stageRange = growth_stages[stageIndex];
            } else {
                stageRange = GROWTH_STAGE_6;
            }
            
            // Each stage range is split into 25 per-day steps.
            float step = (stageRange[1] - stageRange[0]) / 25F;
            int ageInDays = getAgeInDays();
            // Bosses and wyrms aged 150 days or more render at the top of the stage-6 range, 45.
            if (isBloodWyrmBoss() || ageInDays >= 150) {
                return stageRange[1];
            }
            // ageFactor is the number of days into the current stage, clamped to 0..25. For
            // example, at stage 3 and 60 days it is 60 - 50 = 10, so size = start + 10 * step. At
            // stage 6 and 130 days it is 5, growing from 30 toward 45.
            int ageFactor = stage <= 1 ? ageInDays : ageInDays - 25 * (stage - 1);
            return stageRange[0] + step * Math.max(0, Math.min(25, ageFactor));
        }
        return super.getRenderSize();
    }

    // Blood infection
    public boolean isBloodInfected() {
        return this.f_19804_.m_135370_(BLOOD_INFECTED) && System.currentTimeMillis() < this.infectionExpirationTimestamp;
    }

    public void applyBloodInfection(long durationMs) {
        // Starts or restarts the infection window from the current time; any earlier expiry is
        // overwritten, not extended.
        this.infectionExpirationTimestamp = System.currentTimeMillis() + durationMs;
        this.f_19804_.m_135381_(BLOOD_INFECTED, true);
    }

    public void clearBloodInfection() {
        this.infectionExpirationTimestamp = 0L;
        this.f_19804_.m_135381_(BLOOD_INFECTED, false);
    }
    
    public boolean isBloodWyrm() {
        // True if either the synced flag or the server-side boss field is set, so bosses count as
        // wyrms everywhere.
        return this.f_19804_.m_135370_(IS_BLOOD_WYRM) || isBloodWyrmBoss;
    }
    
    public void setBloodWyrm(boolean bloodWyrm) {
        // After the flag changes, the attributes are recomputed for the current stage.
        // updateBloodWyrmStats does nothing for bosses or when the flag is false.
        this.f_19804_.m_135381_(IS_BLOOD_WYRM, bloodWyrm);
        updateBloodWyrmStats();
    }
    
    public boolean isBloodWyrmBoss() {
        return isBloodWyrmBoss;
    }
    
    public void setBloodWyrmBoss(boolean boss) {
        // The boss field is set first, so the nested setBloodWyrm call skips the stage-based stats
        // and the fixed boss values below win. Max health is raised before health is set to 1024,
        // because health is clamped to the current maximum. Passing false only clears the field;
        // it leaves the wyrm flag and the stats as they are.
        this.isBloodWyrmBoss = boss;
        if (boss) {
            setBloodWyrm(true);
            setAgeInDays(150);
            // Boss Stats: 1024 HP, 42 Dmg, 90% KB Resist, 24 Armor
            if (this.m_21051_(Attributes.f_22276_) != null) this.m_21051_(Attributes.f_22276_).m_22100_(1024.0D);
            this.m_21153_(1024.0F);
            if (this.m_21051_(Attributes.f_22281_) != null) this.m_21051_(Attributes.f_22281_).m_22100_(42.0D);
            if (this.m_21051_(Attributes.f_22278_) != null) this.m_21051_(Attributes.f_22278_).m_22100_(0.9D);
            if (this.m_21051_(Attributes.f_22284_) != null) this.m_21051_(Attributes.f_22284_).m_22100_(24.0D);
        }
    }
    
    public void updateBloodWyrmStats() {
        // Applies to non-boss wyrms only. Current health is not changed here, so after a stage-up
        // the dragon keeps its old health under the higher maximum.
        if (!isBloodWyrm() || isBloodWyrmBoss()) return;
        
        int stage = Math.min(6, Math.max(1, getDragonStage())); // Max stage 6 for custom Blood Wyrm stats
        // For example, stage 3 gives 150 + 2 * 174.8 = 499.6 max health, 24 attack, 12 armor and
        // 0.66 knockback resistance.
        double maxHp = 150.0 + (stage - 1) * 174.8; // Stage 1: 150.0, Stage 6: 1024.0 at 125 days
        double attackDmg = 12.0 + (stage - 1) * 6.0; // 12, 18, 24, 30, 36, 42
        double armor = 4.0 + (stage - 1) * 4.0; // 4, 8, 12, 16, 20, 24
        double kbRes = 0.5 + (stage - 1) * 0.08; // 0.5, 0.58, 0.66, 0.74, 0.82, 0.9
        
        if (this.m_21051_(Attributes.f_22276_) != null) {
            this.m_21051_(Attributes.f_22276_).m_22100_(maxHp);
        }
        
        if (this.m_21051_(Attributes.f_22281_) != null) {
            this.m_21051_(Attributes.f_22281_).m_22100_(attackDmg);
        }

        if (this.m_21051_(Attributes.f_22284_) != null) {
            this.m_21051_(Attributes.f_22284_).m_22100_(armor);
        }
        
        if (this.m_21051_(Attributes.f_22278_) != null) {
            this.m_21051_(Attributes.f_22278_).m_22100_(kbRes);
        }
    }
    
    public boolean isAwoken() {
        return this.f_19804_.m_135370_(AWOKEN);
    }
    
    public void wakeUp(@Nullable Entity attacker) {
        // The flag only ever goes from false to true.
        if (!this.f_19804_.m_135370_(AWOKEN)) {
            this.f_19804_.m_135381_(AWOKEN, true);
        }
        
        // Wake up the riding Sanguinarch if present
        if (this.m_146895_() instanceof SanguinarchEntity sanguinarch && !sanguinarch.isAwake()) {
            sanguinarch.wakeUp(attacker);
        }
        
        // A null attacker, as in the night-time wake-up from m_8107_, wakes the dragon without
        // giving it a target; vampire-family attackers are never targeted.
        if (attacker instanceof LivingEntity living && !VampireHelper.isVampireFamily(living)) {
            this.m_6710_(living); // Aggravate
        }
    }
    
    public boolean isTimeToWake() {
        // Wakes up at night automatically, or if attacked/aggravated
        return !this.m_9236_().m_46461_() || isAwoken() || this.m_5448_() != null || getCommand() == 2;
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
        // Priority 0 puts this goal ahead of the goals registered by the base class.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
    }

    protected boolean shouldTarget(Entity entity) {
        // An untamed dragon that is asleep in daytime with no current target accepts no new target
        // at all.
        if (this.m_9236_().m_46461_() && !this.isAwoken() && this.m_5448_() == null && !this.m_21824_()) {
            return false;
        }

        // The Sanguinarch, and any entity for which either m_20363_ or m_20365_ holds, is never a
        // target.
        if (entity instanceof SanguinarchEntity || this.m_20363_(entity) || this.m_20365_(entity)) {
            return false;
        }

        if (entity instanceof EntityDragonBase dragon) {
            // Another dragon is targeted only by an untamed dragon, and only if it is of a
            // different entity type, not vampire family and not dead.
            return !this.m_21824_() && dragon.m_6095_() != this.m_6095_() && !VampireHelper.isVampireFamily(dragon) && !dragon.isMobDead();
        }

        if (entity instanceof LivingEntity living) {
            if (VampireHelper.isVampireFamily(living)) {
                return false;
            }
            // A tamed dragon never targets its owner or the owner's allies, and otherwise keeps
            // only its current target.
            if (this.m_21824_()) {
                LivingEntity owner = this.m_269323_();
                if (owner != null && (living == owner || living.m_7307_(owner))) {
                    return false;
                }
                return living == this.m_5448_();
            }
            // Untamed dragons always target players that are not vampire family. Other creatures
            // are targeted if they are villagers, Enemy or Animal instances, or listed in the fire
            // dragon target tag.
            if (living instanceof Player) {
                return true;
            }
            return DragonUtils.isVillager(living)
                || living instanceof Enemy
                || living instanceof Animal
                || DragonUtils.isDragonTargetable(living, IafTagRegistry.FIRE_DRAGON_TARGETS);
        }
        return false;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Damage caused by the Sanguinarch, or by any entity that passes m_20363_, is dropped
        // before any wake-up or damage happens.
        if (source.m_7639_() instanceof SanguinarchEntity || (source.m_7639_() != null && this.m_20363_(source.m_7639_()))) {
            return false;
        }

        // The dragon wakes, and its rider with it, before the base damage runs, so even a hit the
        // base class rejects still wakes it. The source entity may be null here.
        this.wakeUp(source.m_7639_());

        return super.m_6469_(source, amount);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        // Using Items.f_42590_ on any dragon, tame or not, yields one blood item per use, with no
        // limit. One held item is consumed outside creative mode, and the blood is dropped when
        // the inventory is full.
        if (itemstack.m_150930_(Items.f_42590_)) {
            if (!this.m_9236_().m_5776_()) {
                if (!player.m_7500_()) {
                    itemstack.m_41774_(1);
                }

                ItemStack bloodStack = new ItemStack(NightfallItems.VAMPIRE_DRAGON_BLOOD.get(), 1);
                if (!player.m_150109_().m_36054_(bloodStack)) {
                    player.m_36176_(bloodStack, false);
                }

                this.m_5496_(SoundEvents.f_11771_, 1.0f, 1.0f);
            }
            // Called with the client flag so that both sides report the interaction as handled
            // while only the server changes state.
            return InteractionResult.m_19078_(this.m_9236_().m_5776_());
        }

        if (this.m_21824_()) {
            // Feeding a tamed dragon blood or a dragon meal grows it by one, recomputes wyrm stats
            // for the possibly new stage, heals 25, and shows 15 dark-red dust particles.
            if (itemstack.m_150930_(NightfallItems.VAMPIRE_DRAGON_BLOOD.get()) || itemstack.m_150930_(IafItemRegistry.DRAGON_MEAL.get())) {
                if (!this.m_9236_().m_5776_()) {
                    this.growDragon(1);
                    if (this.isBloodWyrm()) {
                        this.updateBloodWyrmStats(); // Refresh attribute scales
                    }
                    this.m_5634_(25.0f);
                    if (!player.m_7500_()) {
                        itemstack.m_41774_(1);
                    }
                    this.m_5496_(SoundEvents.f_11912_, 1.0f, 1.0f);
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(new DustParticleOptions(new Vector3f(0.8f, 0.1f, 0.2f), 1.2f), this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_(), 15, 0.5, 0.5, 0.5, 0.05);
                    }
                }
                return InteractionResult.m_19078_(this.m_9236_().m_5776_());
            }
            return super.m_6071_(player, hand);
        }

        return super.m_6071_(player, hand);
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Lifesteal and bleeding follow only a hit the base attack reports as landed, and only on
        // the server.
        boolean hurt = super.m_7327_(target);
        if (hurt && !this.m_9236_().m_5776_() && target instanceof LivingEntity livingTarget) {
            if (!VampireHelper.isUndead(livingTarget) && !livingTarget.m_20147_() && !VampireHelper.isVampireFamily(livingTarget)) {
                // Lifesteal is based on the attack attribute, not the damage actually dealt. For
                // example, attack 20 at the 10% rate heals 2, and a wyrm with attack 42 at 12%
                // heals 5.04; both are capped at the missing health.
                float damage = (float) this.m_21133_(Attributes.f_22281_);
                float lifestealRate = isBloodWyrm() ? 0.12F : 0.10F;
                float heal = Math.min(damage * lifestealRate, this.m_21233_() - this.m_21223_());
                if (heal > 0.0f) {
                    this.m_5634_(heal);
                }

                // Bleeding lasts 80 ticks at amplifier 0. The chance is 1 in 2 for wyrms and 1 in
                // 3 otherwise.
                if (this.f_19796_.m_188503_(isBloodWyrm() ? 2 : 3) == 0) {
                    livingTarget.m_7292_(new MobEffectInstance(NightfallEffects.BLEEDING.get(), 80, 0));
                }
            }
        }
        return hurt;
    }

    public void riderShootFire(Entity passenger) {
        // Babies cannot breathe when commanded by a rider.
        if (this.m_6162_()) return;

        this.setBreathingFire(true);
        // Ten ticks of breath per call; m_8107_ counts this down while a target exists.
        this.fireStopTicks = 10;
        Vec3 look = passenger.m_20252_(1.0f);
        Vec3 headPos = this.getHeadPosition();
        double reach = isBloodWyrm() ? 28.0D : 20.0D;
        // The aim point lies along the passenger's look direction at full breath reach from the
        // dragon's head.
        Vec3 target = headPos.m_82549_(look.m_82490_(reach));
        this.stimulateFire(target.f_82479_, target.f_82480_, target.f_82481_, 1);
    }

    protected void breathFireAtPos(BlockPos pos) {
        // Aims at the block's center.
        this.stimulateFire(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 3);
    }

    public void stimulateFire(double x, double y, double z, int range) {
        // A dead or dying dragon ends any active breath instead of firing.
        if (this.isMobDead() || this.m_21224_() || !this.m_6084_() || this.m_21223_() <= 0.0F) {
            this.setBreathingFire(false);
            this.fireStopTicks = 0;
            return;
        }

        if (!this.m_9236_().f_46443_) {
            Vec3 headPos = this.getHeadPosition();
            Vec3 targetPoint = new Vec3(x, y, z);
            // The breath direction is the unit vector from the head toward the aim point. endPos
            // is always placed at full reach along it, however close the aim point is.
            Vec3 dir = targetPoint.m_82546_(headPos).m_82541_();
            double reach = isBloodWyrm() ? 28.0D : 20.0D;
            Vec3 endPos = headPos.m_82549_(dir.m_82490_(reach));

            // The end point goes to every client tracking this dragon so they can draw the breath.
            NightfallPacketHandler.sendToTracking(new ClientboundDragonBreathPacket(this.m_19879_(), (float) endPos.f_82479_, (float) endPos.f_82480_, (float) endPos.f_82481_), this);

            // Wyrms deal a flat 12 per tick. Other dragons deal 2.5 + 0.8 * stage, for example 4.9
            // at stage 3.
            float damage = isBloodWyrm() ? 12.0f : 2.5F + (this.getDragonStage() * 0.8F);
            // The box grown by reach in every direction is only a coarse prefilter; the distance
            // and angle checks below narrow it to the cone.
            AABB coneArea = this.m_20191_().m_82400_(reach);

            List<LivingEntity> victims = this.m_9236_().m_6443_(LivingEntity.class, coneArea, e -> {
                // Excluded: the dragon itself, entities for which m_20363_ holds, the Sanguinarch,
                // vampire family, and entities for which m_20147_ holds.
                return e != this && !this.m_20363_(e) && !(e instanceof SanguinarchEntity) && !VampireHelper.isVampireFamily(e) && !e.m_20147_();
            });

            for (LivingEntity victim : victims) {
                Vec3 toVictim = victim.m_146892_().m_82546_(headPos);
                if (toVictim.m_82553_() <= reach) {
                    double dot = dir.m_82526_(toVictim.m_82541_());
                    // A dot product above 0.8 keeps victims within about 37 degrees of the breath
                    // axis, measured from the head to their eyes.
                    if (dot > 0.8D) {
                        if (victim.m_6469_(this.m_269291_().m_269333_(this), damage)) {
                            // Lifesteal on breath hits
                            float lifestealRate = isBloodWyrm() ? 0.12F : 0.10F;
                            float maxHeal = isBloodWyrm() ? 36.0F : 12.0F; // Healing cap per breath cycle
                            // Breath lifesteal needs a damaging hit on a non-undead victim. At 4.9
                            // damage and the 10% rate, each hit heals 0.49 toward the 12 cap. A
                            // wyrm heals 1.44 toward 36. Either way, about 25 hits fill the cap.
                            if (!VampireHelper.isUndead(victim) && this.breathHealedThisCycle < maxHeal) {
                                float heal = Math.min(damage * lifestealRate, maxHeal - this.breathHealedThisCycle);
                                if (heal > 0.0f) {
                                    this.m_5634_(heal);
                                    this.breathHealedThisCycle += heal;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void m_6667_(DamageSource cause) {
        // The base death handling runs first; the corpse, egg and rider release then happen on the
        // server only.
        super.m_6667_(cause);
        if (!this.m_9236_().f_46443_) {
            // A tamed stage-5 dragon that dies while its infection is still active leaves an
            // infected corpse and drops a Blood Wyrm egg at its position.
            if (this.m_21824_() && this.getDragonStage() == 5 && this.isBloodInfected()) {
                // Drop InfectedDragonCorpseEntity and spawn a Blood Wyrm Egg!
                InfectedDragonCorpseEntity infectedCorpse = new InfectedDragonCorpseEntity(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
                this.m_9236_().m_7967_(infectedCorpse);
                this.m_19983_(new ItemStack(NightfallItems.BLOOD_WYRM_EGG.get(), 1));
            } else if (this.isBloodWyrmBoss()) {
                // Spawn BloodWyrmCorpseEntity at site
                BloodWyrmCorpseEntity corpse = new BloodWyrmCorpseEntity(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_());
                this.m_9236_().m_7967_(corpse);

                // Release the Sanguinarch for phase 2
                for (Entity passenger : this.m_20197_()) {
                    if (passenger instanceof SanguinarchEntity lord) {
                        lord.m_8127_(); // Eject from dragon
                        // Teleport to the castle origin if known, otherwise next to the corpse
                        BlockPos center = lord.getCastleOrigin() != null ? lord.getCastleOrigin() : this.castleOrigin;
                        if (center != null) {
                            lord.m_6021_(center.m_123341_() + 0.5, center.m_123342_() + 1.0, center.m_123343_() + 0.5);
                        } else {
                            lord.m_6021_(this.m_20185_() + 6.0, this.m_20186_() + 1.0, this.m_20189_() + 6.0);
                        }
                        lord.setBossPhase(SanguinarchEntity.PHASE_2_SOLO);
                    }
                }
            }
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().m_5776_() && this.f_19804_.m_135370_(BLOOD_INFECTED)) {
            // Infection expiry is checked on the server each tick, which clears the synced flag
            // once the wall-clock time passes.
            if (System.currentTimeMillis() >= this.infectionExpirationTimestamp) {
                this.clearBloodInfection();
            } else {
                // Particle aura
                if (this.m_9236_() instanceof ServerLevel serverLevel) {
                    // The aura spawns every other tick at a random point within 1.5 times the
                    // dragon's width horizontally and up to 1.2 times its height. Two particle
                    // types are used, 3 of each.
                    if (this.f_19797_ % 2 == 0) {
                        double ox = (this.f_19796_.m_188500_() - 0.5D) * this.m_20205_() * 1.5D;
                        double oy = this.f_19796_.m_188500_() * this.m_20206_() * 1.2D;
                        double oz = (this.f_19796_.m_188500_() - 0.5D) * this.m_20205_() * 1.5D;
                        serverLevel.m_8767_(ParticleTypes.f_123765_, this.m_20185_() + ox, this.m_20186_() + oy, this.m_20189_() + oz, 3, 0.2, 0.2, 0.2, 0.02);
                        serverLevel.m_8767_(ParticleTypes.f_123784_, this.m_20185_() + ox, this.m_20186_() + oy, this.m_20189_() + oz, 3, 0.2, 0.2, 0.2, 0.01);
                    }
                }
            }
        }

        if (!this.m_9236_().m_5776_()) {
            // Counted as day if either check says so; only when both say night does a sleeping
            // dragon wake. Nothing shown here puts it back to sleep.
            boolean isDay = this.m_9236_().m_46461_() || (this.m_9236_().m_46468_() % 24000L) < 13000L;
            if (!isDay && !this.isAwoken()) {
                this.wakeUp(null);
            }
        }

        // Wyrms, bosses and stage-6 dragons are exempt. Other dragons are set on fire for 8
        // whenever the m_21527_ check is true.
        boolean isWyrm = this.isBloodWyrm() || this.isBloodWyrmBoss() || this.getDragonStage() >= 6;
        if (!isWyrm && this.m_6084_() && !this.m_9236_().f_46443_) {
            if (this.m_21527_()) {
                this.m_20254_(8);
            }
        }

        // The breath cycle below is skipped for a dead or dying dragon, and any active breath is
        // stopped.
        if (this.isMobDead() || this.m_21224_() || !this.m_6084_() || this.m_21223_() <= 0.0F) {
            this.setBreathingFire(false);
            this.fireStopTicks = 0;
            return;
        }

        if (!this.m_9236_().m_5776_()) {
            LivingEntity target = this.m_5448_();
            // Breath needs a living target that is not vampire family.
            if (target != null && target.m_6084_() && !VampireHelper.isVampireFamily(target)) {
                double distSq = this.m_20280_(target);

                if (this.isBreathingFire()) {
                    // While breathing, the aim follows the target's mid-height every tick until
                    // fireStopTicks runs out; then the heal tally resets for the next cycle.
                    this.stimulateFire(target.m_20185_(), target.m_20186_() + (target.m_20192_() * 0.5D), target.m_20189_(), 1);
                    this.fireStopTicks--;
                    if (this.fireStopTicks <= 0) {
                        this.setBreathingFire(false);
                        this.breathHealedThisCycle = 0.0f;
                    }
                } else {
                    // 900 is 30 squared. A target within 30 blocks gives a 1-in-20 chance per tick
                    // to start a cycle of 50 to 79 ticks; distance is checked only at the start.
                    if (distSq <= 900.0D && this.f_19796_.m_188503_(20) == 0) {
                        this.setBreathingFire(true);
                        this.fireStopTicks = 50 + this.f_19796_.m_188503_(30);
                        this.breathHealedThisCycle = 0.0f;
                        this.stimulateFire(target.m_20185_(), target.m_20186_() + (target.m_20192_() * 0.5D), target.m_20189_(), 1);
                    }
                }
            } else {
                // Losing the target ends the breath at once and resets the heal tally.
                if (this.isBreathingFire()) {
                    this.setBreathingFire(false);
                    this.breathHealedThisCycle = 0.0f;
                }
            }
        }
    }

    public boolean shouldShowBossBar() {
        // Untamed wyrms and bosses show the bar; taming hides it.
        return !this.m_21824_() && (this.isBloodWyrmBoss() || this.isBloodWyrm());
    }

    @Override
    public void m_8024_() {
        super.m_8024_();
        if (this.shouldShowBossBar()) {
            // Progress is the health fraction, for example 512 of 1024 gives 0.5. Hiding the bar
            // also drops all of its players through m_7706_.
            this.bossEvent.m_8321_(true);
            this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
        } else {
            this.bossEvent.m_8321_(false);
            this.bossEvent.m_7706_();
        }
    }

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        if (this.shouldShowBossBar()) {
            // A player is added only if the bar is showing at the moment this method runs.
            this.bossEvent.m_6543_(player);
        }
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        // Players are always removed, whether the bar was showing or not.
        this.bossEvent.m_6539_(player);
    }

    @Override
    public void m_7105_(boolean tamed) {
        super.m_7105_(tamed);
        // Taming hides the bar and clears its players right away instead of waiting for the next
        // m_8024_.
        if (tamed) {
            this.bossEvent.m_8321_(false);
            this.bossEvent.m_7706_();
        }
    }

    @Override
    public void m_21828_(Player player) {
        super.m_21828_(player);
        // Same clearing as on taming, for the player-taming path.
        this.bossEvent.m_8321_(false);
        this.bossEvent.m_7706_();
    }

    @Override
    public void m_6593_(@Nullable Component name) {
        super.m_6593_(name);
        // The bar title follows the dragon's current display name.
        this.bossEvent.m_6456_(this.m_5446_());
    }

    public static boolean checkVampireDragonSpawnRules(EntityType<VampireDragonEntity> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Spawns are allowed only in the Level.f_46428_ dimension.
        if (!level.m_6018_().m_46472_().equals(Level.f_46428_)) {
            return false;
        }

        long dayTime = level.m_6018_().m_46468_() % 24000L;
        // The night window is 13000 to 23000 inclusive of the 24000-tick day, so a time of 30000
        // maps to 6000 and is rejected.
        boolean isNight = dayTime >= 13000L && dayTime <= 23000L;

        if (!isNight) {
            return false;
        }

        // The search box reaches 96 blocks each way from pos; two existing dragons in it already
        // block the spawn.
        AABB localArea = new AABB(pos).m_82400_(96.0D);
        List<VampireDragonEntity> localDragons = level.m_45976_(VampireDragonEntity.class, localArea);
        // At most 2 dragons within the local area
        if (localDragons.size() >= 2) {
            return false;
        }

        // The base mob and monster spawn checks run last.
        return Mob.m_217057_(type, level, spawnType, pos, random) && Monster.m_219009_(level, pos, random);
    }

    public boolean shouldRiderSit() {
        return true;
    }

    @Override
    protected boolean m_7310_(Entity passenger) {
        if (passenger instanceof SanguinarchEntity) {
            // The Sanguinarch may mount while fewer than 2 passengers ride
            return this.m_20197_().size() < 2;
        }
        // Passengers other than the Sanguinarch follow the base rule.
        return super.m_7310_(passenger);
    }

    @Override
    public void updatePreyInMouth(Entity prey) {
        // Never treat the Sanguinarch as prey
        if (prey instanceof SanguinarchEntity) {
            return;
        }
        super.updatePreyInMouth(prey);
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor levelAccessor, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnGroupData, @Nullable CompoundTag tag) {
        // The base setup runs first; the age and stats here then replace whatever it set.
        SpawnGroupData data = super.m_6518_(levelAccessor, difficulty, spawnType, spawnGroupData, tag);
        if (!this.isBloodWyrmBoss() && !this.isBloodWyrm()) {
            // Normal Vampire Dragon: random starting age
            int roll = this.f_19796_.m_188503_(100);
            int targetAgeDays;
            // 45% 10 days, 35% 35 days, 20% 60 days
            if (roll < 45) {
                targetAgeDays = 10;
            } else if (roll < 80) {
                targetAgeDays = 35;
            } else {
                targetAgeDays = 60;
            }
            this.setAgeInDays(targetAgeDays);
            // Attributes are recomputed for the new age before health is filled, so the dragon
            // spawns at its scaled maximum.
            this.updateAttributes();
            // Set current HP to the scaled maximum HP
            this.m_21153_(this.m_21233_());
        } else {
            // Blood Wyrm or Boss
            this.setAgeInDays(150);
            // Apply boss stats directly
            if (this.m_21051_(Attributes.f_22276_) != null) this.m_21051_(Attributes.f_22276_).m_22100_(1024.0D);
            // Flagged dragons get the fixed boss values at spawn, with max health raised before
            // health is set so the 1024 is not clamped.
            this.m_21153_(1024.0F);
            if (this.m_21051_(Attributes.f_22281_) != null) this.m_21051_(Attributes.f_22281_).m_22100_(42.0D);
            if (this.m_21051_(Attributes.f_22278_) != null) this.m_21051_(Attributes.f_22278_).m_22100_(0.9D);
            if (this.m_21051_(Attributes.f_22284_) != null) this.m_21051_(Attributes.f_22284_).m_22100_(24.0D);
        }
        return data;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        int stage = this.getDragonStage();
        // Scales: stage plus a random 0..stage plus looting, at least 1. For example, stage 3
        // without looting drops 3 to 6.
        int scaleCount = stage + this.f_19796_.m_188503_(stage + 1) + looting;
        this.m_19983_(new ItemStack(NightfallItems.VAMPIRE_DRAGON_SCALES.get(), Math.max(1, scaleCount)));

        // Bones: 3 * stage, plus a random 0..2 * stage - 1, plus 2 per looting level, at least 2.
        // Stage 3 without looting drops 9 to 14.
        int boneCount = stage * 3 + this.f_19796_.m_188503_(stage * 2) + looting * 2;
        this.m_19983_(new ItemStack(IafItemRegistry.DRAGON_BONE.get(), Math.max(2, boneCount)));
    }

    /**
     * These item getters ignore the variant argument and return fixed items.
     */
    public Item getVariantScale(int variant) {
        return NightfallItems.VAMPIRE_DRAGON_SCALES.get();
    }

    public Item getVariantEgg(int variant) {
        return NightfallItems.VAMPIRE_DRAGON_SCALES.get();
    }

    public Item getSummoningCrystal() {
        return NightfallItems.VAMPIRE_DRAGON_SCALES.get();
    }

    public ItemLike getHeartItem() {
        return NightfallItems.VAMPIRE_DRAGON_SCALES.get();
    }

    public Item getBloodItem() {
        return NightfallItems.VAMPIRE_DRAGON_BLOOD.get();
    }

    public Item getFleshItem() {
        return NightfallItems.VAMPIRE_DRAGON_SCALES.get();
    }

    public ItemStack getSkull() {
        // The skull is a single dragon bone.
        return new ItemStack(IafItemRegistry.DRAGON_BONE.get());
    }

    public ResourceLocation getDeadLootTable() {
        // The loot table's namespace comes from the dragon's registry id.
        return new ResourceLocation(NightfallEntities.VAMPIRE_DRAGON.getId().m_135827_(), "entities/dragon/vampire_dragon");
    }

    public String getVariantName(int variant) {
        return "vampire";
    }

    public SoundEvent getRoarSound() {
        // The roar, idle, hurt and death sounds reuse the fire dragon sound sets, chosen by baby,
        // teen or adult bracket.
        return this.m_6162_() ? IafSoundRegistry.FIREDRAGON_CHILD_ROAR : this.isTeen() ? IafSoundRegistry.FIREDRAGON_TEEN_ROAR : IafSoundRegistry.FIREDRAGON_ADULT_ROAR;
    }

    protected SoundEvent m_7515_() {
        return this.m_6162_() ? IafSoundRegistry.FIREDRAGON_CHILD_IDLE : this.isTeen() ? IafSoundRegistry.FIREDRAGON_TEEN_IDLE : IafSoundRegistry.FIREDRAGON_ADULT_IDLE;
    }

    protected SoundEvent m_7975_(DamageSource damageSource) {
        return this.m_6162_() ? IafSoundRegistry.FIREDRAGON_CHILD_HURT : this.isTeen() ? IafSoundRegistry.FIREDRAGON_TEEN_HURT : IafSoundRegistry.FIREDRAGON_ADULT_HURT;
    }

    protected SoundEvent m_5592_() {
        return this.m_6162_() ? IafSoundRegistry.FIREDRAGON_CHILD_DEATH : this.isTeen() ? IafSoundRegistry.FIREDRAGON_TEEN_DEATH : IafSoundRegistry.FIREDRAGON_ADULT_DEATH;
    }

    public Animation[] getAnimations() {
        return ANIMATIONS;
    }

    public EntityDragonEgg createEgg(EntityDragonBase mate) {
        // Mating produces no egg.
        return null;
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // The boss field and isBloodWyrm are saved separately. Since isBloodWyrm includes the boss
        // field, a boss always saves IsBloodWyrm as true.
        compound.m_128379_("IsBloodWyrmBoss", this.isBloodWyrmBoss);
        compound.m_128379_("IsBloodWyrm", this.isBloodWyrm());
        compound.m_128379_("BloodInfected", this.f_19804_.m_135370_(BLOOD_INFECTED));
        compound.m_128356_("InfectionExpiration", this.infectionExpirationTimestamp);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // The boss flag is restored before the wyrm flag. Restoring a boss reapplies the 150-day
        // age and the fixed stats; the saved health is then put back.
        if (compound.m_128441_("IsBloodWyrmBoss")) {
            float health = this.m_21223_();
            this.setBloodWyrmBoss(compound.m_128471_("IsBloodWyrmBoss"));
            this.m_21153_(health);
        }
        if (compound.m_128441_("IsBloodWyrm")) {
            // Setting the wyrm flag recomputes stage-based stats from the loaded age for non-boss
            // wyrms; for bosses the stats set just above are left in place.
            this.setBloodWyrm(compound.m_128471_("IsBloodWyrm"));
        }
        if (compound.m_128441_("BloodInfected")) {
            // The flag and the timestamp are restored separately. Because the timestamp is
            // wall-clock time, an infection that ran out while unloaded is cleared on the next
            // server tick.
            this.f_19804_.m_135381_(BLOOD_INFECTED, compound.m_128471_("BloodInfected"));
        }
        if (compound.m_128441_("InfectionExpiration")) {
            this.infectionExpirationTimestamp = compound.m_128454_("InfectionExpiration");
        }
    }
}
