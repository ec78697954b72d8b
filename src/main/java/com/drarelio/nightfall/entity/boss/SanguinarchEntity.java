/*
 * Runs a two-phase boss that starts mounted on a bound VampireDragonEntity and fights on foot once
 * that mount is gone. Phase, frenzy and awake flags live in synced entity data, and the per-tick
 * server logic reads and writes them. The tick method checks the mount, triggers Blood Frenzy at
 * low health, summons vampire minions, buffs vampire-family allies and pulls the boss back toward
 * its castle. The dash goal and the melee hit share the dash cooldown and the blood-drain timer
 * kept in this class. Death marks the castle cleared in saved data. The NBT hooks save and restore
 * every piece of state except the cooldowns.
 */
package com.drarelio.nightfall.entity.boss;

import com.drarelio.nightfall.entity.dragon.VampireDragonEntity;
import com.drarelio.nightfall.entity.vampire.VampireEntity;
import com.drarelio.nightfall.network.NightfallPacketHandler;
import com.drarelio.nightfall.network.packet.ClientboundBloodDrainPacket;
import com.drarelio.nightfall.registry.NightfallEntities;
import com.drarelio.nightfall.registry.NightfallItems;
import com.drarelio.nightfall.util.VampireHelper;
import com.drarelio.nightfall.world.structure.LordCastleSavedData;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SanguinarchEntity extends Monster {

    /**
     * Synced phase value: PHASE_1_WYRM while mounted, PHASE_2_SOLO afterwards. Nothing shown ever
     * sets it back to 1 except loading saved data.
     */
    public static final EntityDataAccessor<Integer> PHASE =
            SynchedEntityData.m_135353_(SanguinarchEntity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Boolean> BLOOD_FRENZY =
            SynchedEntityData.m_135353_(SanguinarchEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Starts false. Once set true, the shown code never clears it. It also lets the
     * player-targeting goal pick targets even when the level's m_46461_ check is true.
     */
    public static final EntityDataAccessor<Boolean> AWAKE =
            SynchedEntityData.m_135353_(SanguinarchEntity.class, EntityDataSerializers.f_135035_);

    public static final int PHASE_1_WYRM = 1;
    public static final int PHASE_2_SOLO = 2;

    /**
     * Shared by all players who see the boss. Its progress is rewritten every server tick, and its
     * colour switches to red when frenzy begins.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(Component.m_237115_("entity.nightfall.sanguinarch"), BossEvent.BossBarColor.PURPLE, BossEvent.BossBarOverlay.PROGRESS).m_7003_(true);

    private int dashCooldown = 0;
    private int summonCooldown = 0;
    /**
     * Starts far in the past so the first successful hit can always drain. With a tick count of 0,
     * 0 - (-1000) = 1000, which passes the 20-tick gap check.
     */
    private int lastBloodDrainTick = -1000;
    /**
     * Saved to NBT. While it is null in phase 1, the tick method searches for a wyrm to bind.
     */
    private UUID boundWyrmUUID = null;

    @Nullable
    private BlockPos castleOrigin = null;

    public SanguinarchEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 100;
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the defaults for the three synced flags: phase 1, no frenzy, asleep.
        this.f_19804_.m_135372_(PHASE, PHASE_1_WYRM);
        this.f_19804_.m_135372_(BLOOD_FRENZY, false);
        this.f_19804_.m_135372_(AWAKE, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 512.0D)
                .m_22268_(Attributes.f_22281_, 12.0D)
                .m_22268_(Attributes.f_22279_, 0.35D)
                .m_22268_(Attributes.f_22278_, 0.6D)
                .m_22268_(Attributes.f_22284_, 15.0D)
                .m_22268_(Attributes.f_22277_, 64.0D);
    }

    // ── Phase & state accessors ───────────────────────────────────────────────

    public int getBossPhase() {
        return this.f_19804_.m_135370_(PHASE);
    }

    public void setBossPhase(int phase) {
        this.f_19804_.m_135381_(PHASE, phase);
    }

    public boolean isBloodFrenzy() {
        return this.f_19804_.m_135370_(BLOOD_FRENZY);
    }

    /**
     * Only a true value changes stats, overwriting the base values of two attributes. Passing
     * false clears the flag but leaves the raised values in place.
     */
    public void setBloodFrenzy(boolean frenzy) {
        this.f_19804_.m_135381_(BLOOD_FRENZY, frenzy);
        if (frenzy) {
            this.m_21051_(Attributes.f_22279_).m_22100_(0.42D);
            this.m_21051_(Attributes.f_22281_).m_22100_(17.0D);
        }
    }

    public void setBoundWyrm(VampireDragonEntity wyrm) {
        this.boundWyrmUUID = wyrm.m_20148_();
    }

    public void setCastleOrigin(BlockPos pos) {
        this.castleOrigin = pos;
    }

    @Nullable
    public BlockPos getCastleOrigin() {
        return this.castleOrigin;
    }

    // ── Riding ────────────────────────────────────────────────────────────────

    @Override
    public double m_6049_() {
        return 0.0D;
    }

    @Override
    public void m_6083_() {
        super.m_6083_();
        // Copies the dragon's rotation values onto the rider so the boss faces the same way as its
        // mount.
        if (this.m_20202_() instanceof VampireDragonEntity dragon) {
            this.m_146922_(dragon.m_146908_());
            this.m_5616_(dragon.m_6080_());
            this.m_146926_(dragon.m_146909_());
            this.f_20883_ = dragon.f_20883_;
        }
    }

    public boolean isAwake() {
        return this.f_19804_.m_135370_(AWAKE);
    }

    /**
     * Wakes the boss and, if it is mounted, its dragon, and only if that dragon is not already
     * awake. A non-vampire living attacker becomes the target. A null attacker, as from the
     * nightfall wake in the tick method, only sets the flags.
     */
    public void wakeUp(@Nullable Entity attacker) {
        if (!this.f_19804_.m_135370_(AWAKE)) {
            this.f_19804_.m_135381_(AWAKE, true);
        }
        if (this.m_20202_() instanceof VampireDragonEntity dragon && !dragon.isAwoken()) {
            dragon.wakeUp(attacker);
        }
        if (attacker instanceof LivingEntity living && !VampireHelper.isVampireFamily(living)) {
            this.m_6710_(living);
        }
    }

    // ── AI goals ──────────────────────────────────────────────────────────────

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new SanguinarchDashAttackGoal(this));
        // Melee and strolling are restricted to phase 2 on foot, so in phase 1 the boss does not
        // drive movement while riding.
        this.f_21345_.m_25352_(3, new MeleeAttackGoal(this, 1.25D, true) {
            @Override
            public boolean m_8036_() {
                return SanguinarchEntity.this.getBossPhase() == PHASE_2_SOLO
                        && !SanguinarchEntity.this.m_20159_()
                        && super.m_8036_();
            }

            @Override
            public boolean m_8045_() {
                return SanguinarchEntity.this.getBossPhase() == PHASE_2_SOLO
                        && !SanguinarchEntity.this.m_20159_()
                        && super.m_8045_();
            }
        });
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D) {
            @Override
            public boolean m_8036_() {
                return SanguinarchEntity.this.getBossPhase() == PHASE_2_SOLO
                        && !SanguinarchEntity.this.m_20159_()
                        && super.m_8036_();
            }
        });
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // Retaliates against attackers other than VampireDragonEntity. The m_26044_ call is
        // chained onto the goal before it is added.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, VampireDragonEntity.class).m_26044_());
        // Players are targeted only if they are not vampire family, and only while the boss is
        // awake or the m_46461_ check is false.
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true,
                e -> !VampireHelper.isVampireFamily(e) && (this.isAwake() || !this.m_9236_().m_46461_())));
    }

    // ── Combat events ────────────────────────────────────────────────────────

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Hits caused by any vampire dragon are dropped entirely, and so are hits from a source
        // entity for which m_20365_(this) holds. Such hits neither wake the boss nor deal damage.
        if (source.m_7639_() instanceof VampireDragonEntity || (source.m_7639_() != null && source.m_7639_().m_20365_(this))) {
            return false;
        }
        // Any accepted hit wakes the boss before damage is applied, even when the source has no
        // causing entity.
        this.wakeUp(source.m_7639_());
        return super.m_6469_(source, amount);
    }

    // ── Tick ──────────────────────────────────────────────────────────────────

    @Override
    public void m_8107_() {
        super.m_8107_();

        // Both cooldowns count down on client and server alike, one per tick, and stop at 0.
        if (this.dashCooldown > 0) {
            this.dashCooldown--;
        }
        if (this.summonCooldown > 0) {
            this.summonCooldown--;
        }

        if (!this.m_9236_().m_5776_()) {
            // Wakes the boss once the m_46461_ check turns false. It is woken only once, because
            // isAwake stays true afterwards.
            if (!this.m_9236_().m_46461_() && !this.isAwake()) {
                this.wakeUp(null);
            }

            // Health as a fraction of the maximum, e.g. 128 of 512 gives a bar at 0.25.
            this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());

            // Phase 1: Check if the ancient is still riding the wyrm
            if (this.getBossPhase() == PHASE_1_WYRM) {
                boolean wyrmAlive = false;

                // A bound UUID whose entity cannot be found, or is no longer alive, leaves
                // wyrmAlive false. That drops the boss into phase 2 below.
                if (this.boundWyrmUUID != null && this.m_9236_() instanceof ServerLevel serverLevel) {
                    Entity wyrm = serverLevel.m_8791_(this.boundWyrmUUID);
                    if (wyrm instanceof VampireDragonEntity dragon && dragon.m_6084_()) {
                        wyrmAlive = true;
                        // Ensure the ancient is still riding — if dismounted, re-mount
                        if (!this.m_20159_() || this.m_20202_() != dragon) {
                            this.m_7998_(dragon, true);
                        }
                    }
                } else if (this.boundWyrmUUID == null) {
                    // Try to find a bound wyrm nearby
                    List<VampireDragonEntity> nearbyWyrms = this.m_9236_().m_6443_(
                            VampireDragonEntity.class, this.m_20191_().m_82400_(32.0),
                            d -> d.isBloodWyrmBoss() && d.m_6084_());
                    // The first live blood-wyrm boss within 32 blocks is bound and mounted. With
                    // none nearby, the phase changes here and the block below still runs the
                    // transition effects.
                    if (!nearbyWyrms.isEmpty()) {
                        this.setBoundWyrm(nearbyWyrms.get(0));
                        this.m_7998_(nearbyWyrms.get(0), true);
                        wyrmAlive = true;
                    } else {
                        // No wyrm found — transition to Phase 2 immediately
                        this.setBossPhase(PHASE_2_SOLO);
                    }
                }

                // Both ways of losing the wyrm reach this block, so the phase change, dismount,
                // return to castleOrigin, sound and particles happen together. Once the phase is
                // 2, this branch never runs again.
                if (!wyrmAlive) {
                    // Wyrm gone → drop to Phase 2
                    this.setBossPhase(PHASE_2_SOLO);
                    this.m_8127_(); // dismount
                    if (this.castleOrigin != null) {
                        this.m_6021_(this.castleOrigin.m_123341_() + 0.5D, this.castleOrigin.m_123342_() + 1.0D, this.castleOrigin.m_123343_() + 0.5D);
                    }
                    this.m_5496_(SoundEvents.f_12563_, 2.0F, 0.7F);
                    if (this.m_9236_() instanceof ServerLevel serverLevel) {
                        serverLevel.m_8767_(ParticleTypes.f_123813_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 10, 0.5D, 0.5D, 0.5D, 0.1D);
                    }
                }
            }

            // Blood Frenzy at 40% HP
            if (!this.isBloodFrenzy() && this.m_21223_() <= this.m_21233_() * 0.40F) {
                this.setBloodFrenzy(true);
                this.bossEvent.m_6451_(BossEvent.BossBarColor.RED);
                this.m_5496_(SoundEvents.f_12363_, 2.0F, 0.8F);
            }

            // Phase 2 summon: spawn vampires every 300 ticks (every 180 ticks in frenzy) while fewer than 4 are nearby
            if (this.getBossPhase() == PHASE_2_SOLO && this.summonCooldown <= 0) {
                AABB arena = this.m_20191_().m_82400_(32.0);
                List<VampireEntity> localVampires = this.m_9236_().m_45976_(VampireEntity.class, arena);
                // While 4 or more vampires are within 32 blocks, the cooldown stays at 0, so the
                // count is redone every tick until one dies.
                if (localVampires.size() < 4) {
                    this.summonVampireMinions();
                    // Frenzy shortens the gap from 300 to 180 ticks between waves of two minions.
                    this.summonCooldown = this.isBloodFrenzy() ? 180 : 300;
                }
            }

            // Blood Aura: buff all vampire family members in the arena, every 20 ticks
            if (this.f_19797_ % 20 == 0) {
                AABB auraArea = this.m_20191_().m_82400_(36.0);
                List<LivingEntity> allies = this.m_9236_().m_6443_(LivingEntity.class, auraArea,
                        VampireHelper::isVampireFamily);
                for (LivingEntity ally : allies) {
                    ally.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0, false, false, true));
                }
            }

            // Soft tether to castle
            if (this.castleOrigin != null && this.m_20238_(Vec3.m_82512_(this.castleOrigin)) > 75.0D * 75.0D) {
                if (this.m_20202_() == null) {
                    this.m_6027_(this.castleOrigin.m_123341_() + 0.5D, this.castleOrigin.m_123342_() + 1.0D, this.castleOrigin.m_123343_() + 0.5D);
                }
            }
        }
    }

    // ── Summoning ────────────────────────────────────────────────────────────

    private void summonVampireMinions() {
        // This server-side check is what makes the ServerLevel cast below hold.
        if (!this.m_9236_().m_5776_()) {
            this.m_5496_(SoundEvents.f_11868_, 2.0F, 0.6F);
            int count = 2;
            for (int i = 0; i < count; i++) {
                // Each offset lies within three blocks of the boss on each axis: (0.0 - 0.5) * 6 =
                // -3 up to just under +3.
                double ox = this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D) * 6.0D;
                double oz = this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D) * 6.0D;
                BlockPos spawnPos = new BlockPos((int) ox, (int) this.m_20186_(), (int) oz);

                VampireEntity minion = NightfallEntities.VAMPIRE.get().m_20615_(this.m_9236_());
                if (minion != null) {
                    minion.m_7678_(ox, this.m_20186_(), oz, this.f_19796_.m_188501_() * 360.0F, 0.0F);
                    minion.m_6518_((ServerLevel) this.m_9236_(), this.m_9236_().m_6436_(spawnPos),
                            MobSpawnType.MOB_SUMMONED, null, null);
                    // Minions take over the boss's current target, so a wave joins the fight at
                    // once.
                    if (this.m_5448_() != null) {
                        minion.m_6710_(this.m_5448_());
                    }
                    this.m_9236_().m_7967_(minion);
                }
            }
        }
    }

    // ── Melee & blood drain ───────────────────────────────────────────────────

    @Override
    public boolean m_7327_(Entity target) {
        // Blood drain runs only after a hit that landed. The hit result is returned unchanged.
        boolean hurt = super.m_7327_(target);
        if (hurt && !this.m_9236_().m_5776_() && target instanceof LivingEntity livingTarget) {
            // Drains only living targets that are not undead, not vampire family, and pass the
            // m_20147_ check. At least 20 ticks must have passed since the last drain.
            if (!VampireHelper.isUndead(livingTarget) && !livingTarget.m_20147_() && !VampireHelper.isVampireFamily(livingTarget)
                    && this.f_19797_ - this.lastBloodDrainTick >= 20) {
                // Heals by a share of the current attack attribute. A base of 12 gives 3.0, and
                // the frenzy base of 17 gives 17 * 0.35 = 5.95.
                float healAmount = (float) this.m_21133_(Attributes.f_22281_) * (this.isBloodFrenzy() ? 0.35F : 0.25F);
                this.m_5634_(healAmount);
                this.lastBloodDrainTick = this.f_19797_;
                // Sends the target and boss ids to clients tracking the boss.
                NightfallPacketHandler.sendToTracking(
                        new ClientboundBloodDrainPacket(livingTarget.m_19879_(), this.m_19879_()), this);
            }
        }
        return hurt;
    }

    // ── Dash ──────────────────────────────────────────────────────────────────

    public void executeDash(LivingEntity target) {
        // Called by the dash goal on every goal tick. This guard is what limits dashes to one per
        // cooldown, even while the goal stays active.
        if (dashCooldown > 0 || target == null) {
            return;
        }
        // The cooldown is set before the teleport, so the attack below cannot lead to a second
        // dash. It lasts 100 ticks in frenzy, 160 otherwise.
        dashCooldown = isBloodFrenzy() ? 100 : 160;
        // Two blocks back along the target's look direction. A target at x=10 looking along +X
        // gives x=8, landing the boss behind it at the target's own height.
        Vec3 targetBehind = target.m_20182_().m_82546_(target.m_20154_().m_82490_(2.0D));
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123777_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 20, 0.5D, 0.5D, 0.5D, 0.05D);
        }
        this.m_6021_(targetBehind.f_82479_, target.m_20186_(), targetBehind.f_82481_);
        this.m_5496_(SoundEvents.f_11852_, 1.8F, 0.7F);
        // The dash ends in a normal melee hit, which can also trigger the blood drain.
        this.m_7327_(target);
    }

    // ── Death / loot ─────────────────────────────────────────────────────────

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // One Heart of the Night is added on top of whatever the inherited drop logic produces.
        this.m_19983_(new ItemStack(NightfallItems.HEART_OF_THE_NIGHT.get(), 1));
    }

    @Override
    public void m_6667_(DamageSource cause) {
        super.m_6667_(cause);
        if (!this.m_9236_().m_5776_() && this.m_9236_() instanceof ServerLevel serverLevel) {
            if (this.castleOrigin != null) {
                // Records the castle at castleOrigin as cleared. A boss without an origin clears
                // nothing.
                LordCastleSavedData.get(serverLevel).setCleared(this.castleOrigin);
            }
        }
    }

    // ── Boss bar ──────────────────────────────────────────────────────────────

    @Override
    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // Adds the player to the boss bar in this hook; the paired hook below removes them.
        this.bossEvent.m_6543_(player);
    }

    @Override
    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    // ── NBT ───────────────────────────────────────────────────────────────────

    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        compound.m_128405_("BossPhase", this.getBossPhase());
        compound.m_128379_("BloodFrenzy", this.isBloodFrenzy());
        compound.m_128379_("Awake", this.isAwake());
        if (this.boundWyrmUUID != null) {
            compound.m_128362_("BoundWyrm", this.boundWyrmUUID);
        }
        if (this.castleOrigin != null) {
            // The position is packed into one long and unpacked by BlockPos.m_122022_ on load.
            compound.m_128356_("CastleOrigin", this.castleOrigin.m_121878_());
        }
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        if (compound.m_128441_("BossPhase")) {
            // Each key is applied only if present, so tags missing a key keep the constructor
            // defaults.
            this.setBossPhase(compound.m_128451_("BossPhase"));
        }
        if (compound.m_128441_("BloodFrenzy")) {
            // Going through the setter reapplies the raised attack and speed values when a
            // frenzied boss is loaded.
            this.setBloodFrenzy(compound.m_128471_("BloodFrenzy"));
        }
        if (compound.m_128441_("Awake")) {
            // Written straight into synced data, so loading never runs wakeUp's dragon wake or
            // targeting.
            this.f_19804_.m_135381_(AWAKE, compound.m_128471_("Awake"));
        }
        if (compound.m_128403_("BoundWyrm")) {
            this.boundWyrmUUID = compound.m_128342_("BoundWyrm");
        }
        if (compound.m_128441_("CastleOrigin")) {
            this.castleOrigin = BlockPos.m_122022_(compound.m_128454_("CastleOrigin"));
        }
    }

    // ── Inner goal ────────────────────────────────────────────────────────────

    public static class SanguinarchDashAttackGoal extends Goal {

        private final SanguinarchEntity boss;

        public SanguinarchDashAttackGoal(SanguinarchEntity boss) {
            this.boss = boss;
            // Claims the movement and look flags, so the goal selector will not run other goals
            // holding them alongside the dash.
            this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            LivingEntity target = this.boss.m_5448_();
            // Starts only in phase 2, off cooldown, with a live target farther than the 16.0
            // squared-distance threshold. Close targets are left to the melee goal.
            return target != null && target.m_6084_()
                    && this.boss.getBossPhase() == PHASE_2_SOLO
                    && this.boss.dashCooldown <= 0
                    && this.boss.m_20280_(target) > 16.0D;
        }

        @Override
        public void m_8037_() {
            LivingEntity target = this.boss.m_5448_();
            // Re-checks the same 16.0 threshold each tick, so a target that has closed in is not
            // dashed at.
            if (target != null && this.boss.m_20280_(target) > 16.0D) {
                this.boss.executeDash(target);
            }
        }
    }
}
