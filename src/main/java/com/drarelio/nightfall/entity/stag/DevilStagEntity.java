/*
 * Defines a hostile mob: its stats, AI goals, melee behaviour, drops, sounds and spawn predicate.
 * createAttributes supplies the stat builder, and m_8099_ registers the movement goals and the
 * targeting goals by priority. Both m_6710_ and m_7327_ consult VampireHelper.isVampireFamily, so
 * vampire-family entities are neither set as targets nor hit. Successful melee hits add a 40-tick
 * effect, and kills drop antlers scaled by looting. checkDevilStagSpawnRules allows spawning only
 * in one dimension and within a night window, then defers to the standard monster check.
 */
package com.drarelio.nightfall.entity.stag;

import com.drarelio.nightfall.registry.NightfallItems;
import com.drarelio.nightfall.util.VampireHelper;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class DevilStagEntity extends Monster {

    public DevilStagEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.f_21364_ = 10;
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Builds on the Monster.m_33035_ defaults and overrides only the six attributes listed.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 40.0D) // Health
                .m_22268_(Attributes.f_22279_, 0.34D) // Fast Speed
                .m_22268_(Attributes.f_22281_, 7.0D) // Big Attack
                .m_22268_(Attributes.f_22284_, 4.0D) // Tough enough
                .m_22268_(Attributes.f_22278_, 0.3D) // Strong Knockback Resistance
                .m_22268_(Attributes.f_22277_, 32.0D); // Follow Range
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take priority in the selector, so floating comes first and melee chasing
        // outranks strolling and looking around.
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        // Chases targets through MeleeAttackGoal pathfinding.
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.25D, false));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        // Retaliation is checked first, then players, villagers and iron golems; the boolean flag
        // is true for players and golems and false for villagers.
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false));
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    @Override
    public void m_8107_() {
        // Burns in sunlight on the server side
        if (this.m_6084_() && !this.m_9236_().f_46443_) {
            // While m_21527_ holds, m_20254_ is re-applied with 8 on every call, so the burn keeps
            // being renewed.
            if (this.m_21527_()) {
                this.m_20254_(8);
            }
        }
        // The burn check runs before the parent's logic on each call.
        super.m_8107_();
    }

    @Override
    public void m_6710_(@Nullable LivingEntity target) {
        // Returning early leaves any previous target in place rather than clearing it.
        if (VampireHelper.isVampireFamily(target))
            return;
        super.m_6710_(target);
    }

    @Override
    public boolean m_7327_(Entity target) {
        // Returns false for vampire-family entities without calling the parent, so neither damage
        // nor the blinding effect applies.
        if (VampireHelper.isVampireFamily(target))
            return false;
        boolean hurt = super.m_7327_(target);
        // The effect is added only when the parent reports a hit and the target is living; 40
        // ticks at amplifier 0 lasts two seconds.
        if (hurt && target instanceof LivingEntity livingTarget) {
            // Briefly blind the target
            livingTarget.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 40, 0));
        }
        return hurt;
    }

    @Override
    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) {
        // The parent's drops come first. m_188503_(2) yields 0 or 1, so with looting 2 the antler
        // count is 3 or 4, and with no looting it is 1 or 2.
        super.m_7472_(source, looting, recentlyHit);
        // 1 to 2, plus 1 per looting level
        int count = 1 + this.f_19796_.m_188503_(2) + looting;
        this.m_19983_(new ItemStack(NightfallItems.DEVIL_STAG_ANTLER.get(), count));
    }

    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_144171_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_144146_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_144172_;
    }

    @Override
    public float m_6100_() {
        return 0.65F; // Lower voice
    }

    /**
     * Only spawn in the Overworld dimension, at night (time 13000–23000),
     * using the standard monster light-level check.
     */
    public static boolean checkDevilStagSpawnRules(
            EntityType<DevilStagEntity> type,
            ServerLevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random) {
        // Must be in the Overworld dimension
        if (!level.m_6018_().m_46472_().equals(Level.f_46428_)) {
            // Any dimension key other than Level.f_46428_ rejects spawning before the time of day
            // is read.
            return false;
        }

        // Must be night (time between 13000 and 23000)
        long dayTime = level.m_6018_().m_46468_() % 24000L;
        // Reducing modulo 24000 maps the running total into a single day, so 37000 becomes 13000
        // and passes, while 23001 fails; both bounds are inclusive.
        boolean isNight = dayTime >= 13000 && dayTime <= 23000;
        if (!isNight) {
            return false;
        }

        // Use the standard Monster spawn-rules helper for light level & placement
        // checks
        return Monster.m_219013_(type, level, spawnType, pos, random);
    }
}
