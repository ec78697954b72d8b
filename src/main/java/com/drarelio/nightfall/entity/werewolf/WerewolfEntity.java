/*
 * Defines a hostile mob that hunts players and other living things not wearing the werewolf cap,
 * howls when it gains a new target, claws with bleeding and can bite through blocks. Its attack
 * goal calls performClawAttack and performBlockBite; these and triggerHowl store an animation
 * state in synced data and start a tick countdown through setAnimState. The per-tick update counts
 * down and writes idle at zero, while a client restarts its own count when a non-idle state
 * arrives, so getAnimProgress works on both sides. A howl cooldown limits how often it howls and
 * is saved with the entity.
 */
package com.drarelio.nightfall.entity.werewolf;

import com.drarelio.nightfall.entity.werewolf.ai.WerewolfAttackGoal;
import com.drarelio.nightfall.item.WerewolfCapItem;
import com.drarelio.nightfall.registry.NightfallEffects;
import com.drarelio.nightfall.registry.NightfallItems;
import com.drarelio.nightfall.registry.NightfallSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class WerewolfEntity extends Monster {
    /**
     * Synced integer holding one of the STATE_ constants below; the server writes it and clients
     * read it to pick an animation.
     */
    public static final EntityDataAccessor<Integer> ANIM_STATE = SynchedEntityData.m_135353_(WerewolfEntity.class, EntityDataSerializers.f_135028_);
    
    // Animation States IDs
    public static final int STATE_IDLE = 0;
    public static final int STATE_RIGHT_CLAW = 1;
    public static final int STATE_LEFT_CLAW = 2;
    public static final int STATE_HOWLING = 3;
    public static final int STATE_BITING = 4;

    /**
     * Ticks left in the current state; maxStateTicks is that state's full length and is the
     * divisor in getAnimProgress.
     */
    private int stateTicks = 0;
    private int maxStateTicks = 1;
    /**
     * Ticks until a target change may trigger another howl; lastArmWasRight flips on each claw
     * attack.
     */
    private int howlCooldown = 0;
    private boolean lastArmWasRight = false;

    public WerewolfEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 50; // experience reward
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the animation value with idle as its starting state.
        this.f_19804_.m_135372_(ANIM_STATE, STATE_IDLE);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the default monster attribute set and overrides seven values.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 300.0) // 150 hearts!
                .m_22268_(Attributes.f_22279_, 0.4) // movement speed
                .m_22268_(Attributes.f_22281_, 16.0) // attack damage
                .m_22268_(Attributes.f_22284_, 8.0) // armor
                .m_22268_(Attributes.f_22285_, 4.0) // armor toughness
                .m_22268_(Attributes.f_22278_, 0.85) // knockback resistance
                .m_22268_(Attributes.f_22277_, 64.0); // follow range
    }

    @Override
    protected void m_8099_() {
        // Lower numbers are higher priority, so floating outranks attacking, and attacking
        // outranks strolling and looking around.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new WerewolfAttackGoal(this, 1.3D));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // Retaliates against whatever hurt it, with WerewolfEntity passed as the attacker class to
        // ignore, so werewolves do not target each other for hits.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, WerewolfEntity.class));
        
        // Target players who do NOT wear the Nightfall Werewolf Cap!
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, (target) -> {
            return !WerewolfCapItem.isWearingWerewolfCap(target);
        }));
        
        // Target any other living entity except werewolves and cap wearers
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, LivingEntity.class, 10, true, false, (target) -> {
            // Players also match LivingEntity, so this lower-priority goal repeats the cap check
            // and also skips dead and invulnerable entities.
            return target != null && !(target instanceof WerewolfEntity) && target.m_6084_() && !target.m_20147_() && !WerewolfCapItem.isWearingWerewolfCap(target);
        }));
    }

    // --- Animation Logic ---
    public int getAnimState() {
        return this.f_19804_.m_135370_(ANIM_STATE);
    }

    /**
     * A duration of 0 leaves stateTicks at 0, so the per-tick countdown never resets the state;
     * maxStateTicks is clamped to 1 to keep the progress division valid.
     */
    public void setAnimState(int state, int durationTicks) {
        this.f_19804_.m_135381_(ANIM_STATE, state);
        this.stateTicks = durationTicks;
        this.maxStateTicks = Math.max(1, durationTicks);
    }

    /**
     * A client gets only the synced state, so it starts its own count when a state arrives, with
     * the duration the server gives it in triggerHowl, performClawAttack and performBlockBite.
     */
    @Override
    public void m_7350_(EntityDataAccessor<?> key) {
        super.m_7350_(key);
        // Only non-idle values on the client restart the count, so the idle write at the end of a
        // count does not start a new one.
        if (ANIM_STATE.equals(key) && this.m_9236_().f_46443_ && this.getAnimState() != STATE_IDLE) {
            int state = this.getAnimState();
            this.stateTicks = state == STATE_HOWLING ? 40 : state == STATE_BITING ? 14 : 9;
            this.maxStateTicks = this.stateTicks;
        }
    }

    /**
     * Example: a claw state of 9 ticks after 4 ticks has stateTicks 5; with partialTicks 0.5,
     * remaining is 4.5, giving 1 - 4.5/9 = 0.5 progress.
     */
    public float getAnimProgress(float partialTicks) {
        if (this.maxStateTicks <= 0) return 0.0F;
        float remaining = this.stateTicks - partialTicks;
        return Math.min(1.0F, Math.max(0.0F, 1.0F - (remaining / this.maxStateTicks)));
    }

    public boolean isHowling() {
        return this.getAnimState() == STATE_HOWLING;
    }

    public boolean isBiting() {
        return this.getAnimState() == STATE_BITING;
    }

    @Override
    public void m_6710_(@Nullable LivingEntity newTarget) {
        LivingEntity oldTarget = this.m_5448_();
        super.m_6710_(newTarget);
        // Howl when spotting new target
        if (newTarget != null && newTarget != oldTarget && howlCooldown <= 0 && !this.isHowling()) {
            triggerHowl();
        }
    }

    public void triggerHowl() {
        this.setAnimState(STATE_HOWLING, 40); // 2 seconds howl
        this.howlCooldown = 300; // 15 seconds between howls
        // Pitch falls between 0.9 and 1.05 from a random float added to the base.
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), NightfallSounds.WEREWOLF_HOWL.get(), SoundSource.HOSTILE, 3.0F, 0.9F + this.f_19796_.m_188501_() * 0.15F);
        
        // Particles are sent only from the server level, which broadcasts them to clients.
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123777_, this.m_20185_(), this.m_20186_() + 1.8, this.m_20189_(), 15, 0.4, 0.4, 0.4, 0.04);
        }
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        
        if (this.howlCooldown > 0) {
            this.howlCooldown--;
        }

        // Animation State Counter
        if (this.stateTicks > 0) {
            this.stateTicks--;
            // Writes idle straight to synced data rather than through setAnimState, so
            // maxStateTicks keeps the last length.
            if (this.stateTicks <= 0) {
                this.f_19804_.m_135381_(ANIM_STATE, STATE_IDLE);
            }
        }

        // Slow horizontal movement during howling
        if (this.isHowling()) {
            // Keeps 15% of horizontal velocity each howling tick and leaves vertical speed alone,
            // so it stays put but still falls.
            this.m_20256_(this.m_20184_().m_82542_(0.15D, 1.0D, 0.15D));
        }
    }

    // --- Action Logic ---
    public boolean performClawAttack(Entity target) {
        // A howl blocks clawing; the attack goal ignores the returned false.
        if (this.isHowling()) return false;

        // Alternate arms for clawing animation
        this.lastArmWasRight = !this.lastArmWasRight;
        int attackState = this.lastArmWasRight ? STATE_RIGHT_CLAW : STATE_LEFT_CLAW;
        this.setAnimState(attackState, 9); // 0.45s attack animation duration
        
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), NightfallSounds.WEREWOLF_SWIPE.get(), SoundSource.HOSTILE, 1.8F, 0.85F + this.f_19796_.m_188501_() * 0.25F);
        
        // Bleeding is applied only when the superclass attack reports a hit on a living target: 80
        // ticks at amplifier 0.
        boolean hurt = super.m_7327_(target);
        if (hurt && target instanceof LivingEntity livingTarget) {
            livingTarget.m_7292_(new MobEffectInstance(NightfallEffects.BLEEDING.get(), 80, 0));
        }
        return hurt;
    }

    public boolean performBlockBite(BlockPos targetBlockPos) {
        if (this.isHowling()) return false;

        // Animation and sound come before the client-side check, so a client call still plays them
        // and then returns false.
        this.setAnimState(STATE_BITING, 14); // 0.7s bite animation
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), NightfallSounds.WEREWOLF_BITE.get(), SoundSource.HOSTILE, 2.0F, 0.85F + this.f_19796_.m_188501_() * 0.2F);
        
        if (this.m_9236_().m_5776_()) return false;

        BlockState state = this.m_9236_().m_8055_(targetBlockPos);
        // Air cannot be bitten.
        if (state.m_60795_()) return false;

        // Never bite these protected blocks
        if (state.m_60713_(Blocks.f_50752_) || state.m_60713_(Blocks.f_50080_) || 
            state.m_60713_(Blocks.f_50723_) || state.m_60713_(Blocks.f_220863_)) {
            return false;
        }

        // Only bite breakable blocks with a hardness of at most 55
        float destroySpeed = state.m_60800_(this.m_9236_(), targetBlockPos);
        // A negative destroy speed marks an unbreakable block; values above 55 are also refused.
        if (destroySpeed < 0.0F || destroySpeed > 55.0F) return false;

        SoundType soundType = state.m_60827_();
        // Volume is averaged with 1 and pitch lowered by 20% from the block's sound type.
        this.m_9236_().m_5594_(null, targetBlockPos, soundType.m_56775_(), SoundSource.BLOCKS, (soundType.m_56773_() + 1.0F) / 2.0F, soundType.m_56774_() * 0.8F);
        
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state), targetBlockPos.m_123341_() + 0.5, targetBlockPos.m_123342_() + 0.5, targetBlockPos.m_123343_() + 0.5, 30, 0.3, 0.3, 0.3, 0.15);
        }

        // Breaks the block with drops, crediting the werewolf as the breaker.
        this.m_9236_().m_46953_(targetBlockPos, true, this);
        return true;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // Added to the superclass drops; with looting 0, fangs range from 1 to 3 and fur from 2 to
        // 5, and each looting level widens both upper bounds by 1.
        int fangs = 1 + f_19796_.m_188503_(3 + looting);
        this.m_19983_(new ItemStack(NightfallItems.WEREWOLF_FANG.get(), fangs));
        int fur = 2 + f_19796_.m_188503_(4 + looting);
        this.m_19983_(new ItemStack(NightfallItems.WEREWOLF_FUR.get(), fur));
    }

    @Override
    protected SoundEvent m_7515_() {
        return NightfallSounds.WEREWOLF_GROWL.get();
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return NightfallSounds.WEREWOLF_HURT.get();
    }

    @Override
    protected SoundEvent m_5592_() {
        return NightfallSounds.WEREWOLF_DEATH.get();
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Only the howl cooldown is saved; the animation state and arm choice reset on reload.
        compound.m_128405_("HowlCooldown", this.howlCooldown);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // A missing key keeps the current value, 0 for a fresh entity.
        if (compound.m_128441_("HowlCooldown")) {
            this.howlCooldown = compound.m_128451_("HowlCooldown");
        }
    }

    public static boolean checkWerewolfSpawnRules(EntityType<WerewolfEntity> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Rejects any level whose dimension key is not Level.f_46428_.
        if (!level.m_6018_().m_46472_().equals(Level.f_46428_)) return false;
        
        // Determine if it is nighttime (13000 to 23000 ticks)
        long dayTime = level.m_6018_().m_46468_() % 24000L;
        boolean isNight = dayTime >= 13000L && dayTime <= 23000L;
        if (!isNight) return false;
        
        // After the dimension and time checks, the standard monster spawn rules decide.
        return Monster.m_219013_(type, level, spawnType, pos, random);
    }
}
