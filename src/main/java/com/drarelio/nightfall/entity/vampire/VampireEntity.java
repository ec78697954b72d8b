/*
 * Defines a hostile mob that burns in sunlight unless its head slot holds an item, heals itself on
 * melee hits that land, and spawns only at night in one dimension. Each call of m_8107_ runs the
 * sun check first and then hands on to the parent logic. m_7327_ adds the heal on top of the
 * parent attack result without changing that result. lastBloodDrainTick links the attack path to
 * saving and loading: m_7327_ reads and updates it, m_7380_ writes it as an offset from f_19797_,
 * and m_7378_ rebuilds it from that offset.
 */
package com.drarelio.nightfall.entity.vampire;

import com.drarelio.nightfall.config.NightfallConfig;
import com.drarelio.nightfall.network.NightfallPacketHandler;
import com.drarelio.nightfall.network.packet.ClientboundBloodDrainPacket;
import com.drarelio.nightfall.util.VampireHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FleeSunGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RestrictSunGoal;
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

/**
 * Base Vampire entity.
 *
 * <p>Basic vampire that spawns in the Overworld at night and drains blood from its victims.
 */
public class VampireEntity extends Monster {

    /**
     * Tick of the last heal on hit, compared with f_19797_ in m_7327_. Starting at -1000 lets the
     * first hit heal as long as f_19797_ + 1000 is at least the configured cooldown: with f_19797_
     * at 0 and a cooldown of 200, the gap is 1000, so the heal goes ahead.
     */
    private int lastBloodDrainTick = -1000;

    public VampireEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Starts from Monster's builder and sets six attribute values on it; the 5.0 given to f_22281_
     * is the value m_7327_ reads back as the base of each heal.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22281_, 5.0D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22278_, 0.15D)
                .m_22268_(Attributes.f_22284_, 3.0D)
                .m_22268_(Attributes.f_22277_, 32.0D);
    }

    /**
     * Fills two goal sets, each goal ranked by the number passed with it: f_21345_ gets the float,
     * sun, melee, stroll and look goals, and f_21346_ gets the goals that pick a target, ordered
     * as whoever hurt it, then players, then villagers, then iron golems.
     */
    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(1, new FloatGoal(this));
        f_21345_.m_25352_(2, new RestrictSunGoal(this));
        f_21345_.m_25352_(3, new FleeSunGoal(this, 1.0D));
        f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.25D, false));
        f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        f_21345_.m_25352_(7, new RandomLookAroundGoal(this));

        f_21346_.m_25352_(1, new HurtByTargetGoal(this));
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, false));
        f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
    }

    /**
     * The sun handling runs only for a living entity and only when the level's f_46443_ is false,
     * and it finishes before super.m_8107_() is called.
     */
    @Override
    public void m_8107_() {
        // Perform day-time check
        if (this.m_6084_() && !this.m_9236_().f_46443_) {
            boolean shouldBurn = this.m_21527_();
            if (shouldBurn) {
                // Headgear protects against the sun at the cost of durability
                ItemStack stack = this.m_6844_(EquipmentSlot.HEAD);
                // Any non-empty head item blocks the burn, even one that cannot take damage; only
                // items that pass m_41763_ wear down.
                if (!stack.m_41619_()) {
                    if (stack.m_41763_()) {
                        stack.m_41721_(stack.m_41773_() + this.f_19796_.m_188503_(2));
                        // Once the wear reaches m_41776_(), m_21166_ is called for the head slot
                        // and the slot is then set to ItemStack.f_41583_.
                        if (stack.m_41773_() >= stack.m_41776_()) {
                            this.m_21166_(EquipmentSlot.HEAD);
                            this.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
                        }
                    }
                    shouldBurn = false;
                }

                if (shouldBurn) {
                    // Reached only when the head slot was empty.
                    this.m_20254_(8);
                }
            }
        }
        super.m_8107_();
    }
    
    /**
     * Returns the parent's attack result unchanged on every path. The heal needs a hit that
     * landed, a level whose m_5776_() is false, a living target that is neither undead by
     * VampireHelper nor m_20147_, and an expired cooldown.
     */
    @Override
    public boolean m_7327_(Entity target) {
        boolean hurt = super.m_7327_(target);

        if (hurt && !this.m_9236_().m_5776_()) {
            if (target instanceof LivingEntity living) {
                if (VampireHelper.isUndead(living) || living.m_20147_()) {
                    return hurt;
                }

                int cooldownTicks = NightfallConfig.COMMON.vampireBloodDrainCooldownTicks.get();
                // Gap since the last heal, counted in f_19797_ ticks: last heal at 400, now 500,
                // cooldown 200 gives 100 < 200, so no heal.
                if (this.f_19797_ - lastBloodDrainTick < cooldownTicks) {
                    return hurt;
                }

                float ratio = NightfallConfig.COMMON.vampireBloodDrainLifestealRatio.get().floatValue();
                float maxHeal = NightfallConfig.COMMON.vampireBloodDrainMaxHealPerProc.get().floatValue();
                float baseDamage = (float) this.m_21133_(Attributes.f_22281_);
                // The heal is the attack attribute value times the configured ratio, capped by the
                // configured maximum; it does not depend on the damage the target took. With
                // attack 5.0, ratio 0.5 and cap 4.0, min(4.0, 2.5) gives 2.5.
                float healAmount = Math.min(maxHeal, baseDamage * ratio);

                // A zero or negative amount, as from a ratio of 0, skips the heal, leaves
                // lastBloodDrainTick and so the cooldown as they were, and sends no packet.
                if (healAmount > 0f) {
                    this.m_5634_(healAmount);
                    this.lastBloodDrainTick = this.f_19797_;
                    // The packet carries the target's id first and this vampire's id second, and
                    // goes to the clients tracking this entity.
                    NightfallPacketHandler.sendToTracking(new ClientboundBloodDrainPacket(living.m_19879_(), this.m_19879_()), this);
                }
            }
        }

        return hurt;
    }

    /**
     * Allows a spawn only in the dimension Level.f_46428_ and only in the night window, then
     * leaves the final decision to Monster.m_219013_.
     */
    public static boolean checkVampireSpawnRules(EntityType<VampireEntity> type, ServerLevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        if (!level.m_6018_().m_46472_().equals(Level.f_46428_)) {
            return false;
        }

        // Only spawn at night (13000 - 23000 ticks of the day)
        long dayTime = level.m_6018_().m_46468_() % 24000L;
        // Both ends are inclusive: a day time of 37000 leaves 13000 and passes. A negative day
        // time leaves a negative remainder and fails.
        boolean isNight = dayTime >= 13000L && dayTime <= 23000L;
        if (!isNight) {
            return false;
        }

        return Monster.m_219013_(type, level, spawnType, pos, random);
    }

    /**
     * Example: drained at tick 500 and saved at 600, this writes -100; after loading at 0 the
     * field becomes -100, so 100 ticks still count as passed. With no drain yet, the field is
     * still -1000, and at 600 it is saved as -1600.
     */
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
        // Saved so the drain cooldown survives unloading and reloading. The tick count starts
        // again at 0 on loading, so the drain tick is kept relative to it.
        compound.m_128405_("LastBloodDrainTick", lastBloodDrainTick - this.f_19797_);
    }

    /**
     * When the tag lacks the key, the field keeps its current value.
     */
    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
        if (compound.m_128441_("LastBloodDrainTick")) {
            lastBloodDrainTick = this.f_19797_ + compound.m_128451_("LastBloodDrainTick");
        }
    }
}
