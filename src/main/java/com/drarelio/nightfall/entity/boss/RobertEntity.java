/*
 * Defines a hostile melee boss that leaves alone anything VampireHelper.isVampireFamily accepts,
 * both when choosing targets and when attacking. Its ServerBossEvent bar tracks the ratio of
 * current to maximum health each update. The bar is tied to players through the two ServerPlayer
 * hooks and is renamed after loading and on every name change. Hits that land add a mob effect to
 * living targets, and each drop adds one Demon's Antler on top of what the superclass drops.
 */
package com.drarelio.nightfall.entity.boss;

import com.drarelio.nightfall.registry.NightfallItems;
import com.drarelio.nightfall.util.VampireHelper;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.BossEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class RobertEntity extends Monster {
    /**
     * This boss bar is built once per entity with a translated name, the red colour and the
     * ten-notch overlay, then m_7003_(true) is chained before the cast back to ServerBossEvent.
     */
    private final ServerBossEvent bossEvent = (ServerBossEvent) new ServerBossEvent(Component.m_237115_("entity.nightfall.robert"), BossEvent.BossBarColor.RED, BossEvent.BossBarOverlay.NOTCHED_10).m_7003_(true);

    public RobertEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 100;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Monster.m_33035_() and overrides seven attributes with this boss's own
        // values.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 256.0D)
                .m_22268_(Attributes.f_22279_, 0.33D)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22284_, 12.0D)
                .m_22268_(Attributes.f_22285_, 6.0D)
                .m_22268_(Attributes.f_22278_, 0.8D)
                .m_22268_(Attributes.f_22277_, 48.0D);
    }

    protected void m_8099_() {
        // In these selectors a lower number means higher priority, so FloatGoal and
        // MeleeAttackGoal win over strolling and looking around.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.25D, false));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // Target priorities run from retaliation first, then players, villagers and iron golems.
        // The boolean is true for players and golems but false for villagers.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false));
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    public void m_6710_(@Nullable LivingEntity target) {
        // Returning early skips super, so a vampire-family candidate is never set and the current
        // target stays as it was.
        if (VampireHelper.isVampireFamily(target)) {
            return; // Do not target the vampire family
        }
        super.m_6710_(target);
    }

    public boolean m_7327_(Entity target) {
        // Refusing here as well as in m_6710_ covers a vampire-family entity that reaches this
        // method by another path.
        if (VampireHelper.isVampireFamily(target)) {
            return false; // Do not attack the vampire family
        }
        boolean hurt = super.m_7327_(target);
        // The effect is added only when super reports a successful hit and the target is a
        // LivingEntity. It lasts 200 ticks (ten seconds) at amplifier 0.
        if (hurt && target instanceof LivingEntity livingTarget) {
            livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 0));
        }
        return hurt;
    }
    public void m_8024_() {
        super.m_8024_();
        // The progress is the m_21223_() to m_21233_() ratio, e.g. 128 over 256 gives 0.5, a
        // half-full bar.
        this.bossEvent.m_142711_(this.m_21223_() / this.m_21233_());
    }

    public void m_6457_(ServerPlayer player) {
        super.m_6457_(player);
        // The player is handed to bossEvent only after super runs; m_6452_ below does the same
        // with m_6539_.
        this.bossEvent.m_6543_(player);
    }

    public void m_6452_(ServerPlayer player) {
        super.m_6452_(player);
        this.bossEvent.m_6539_(player);
    }

    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        // After loading, the bar takes the display name only when m_8077_ is true, so otherwise it
        // keeps the translated name given at construction.
        if (this.m_8077_()) {
            this.bossEvent.m_6456_(this.m_5446_());
        }

    }

    public void m_6593_(@Nullable Component name) {
        super.m_6593_(name);
        // Unlike the load path, any name change, including null, refreshes the bar from m_5446_().
        this.bossEvent.m_6456_(this.m_5446_());
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        super.m_7472_(source, looting, recentlyHit);
        // Exactly one antler is added after whatever super drops, whatever the source, looting
        // level or recent hit.
        this.m_20000_(NightfallItems.DEMONS_ANTLER.get(), 1);
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12356_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12360_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12359_;
    }

    @Override
    public float m_6100_() {
        // Returns a fixed 0.55F.
        return 0.55F;
    }
}
