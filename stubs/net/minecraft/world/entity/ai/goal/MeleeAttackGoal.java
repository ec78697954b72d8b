// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;

/** Chases the mob's target through its navigation and hits it (m_7327_) when in reach. */
public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_;
    private final double speedModifier;
    private int ticksUntilNextPathRecalculation;
    private int ticksUntilNextAttack;
    /** Ticks between two hits. */
    private static final int ATTACK_INTERVAL = 20;

    /**
     * The last argument is ignored in this stub; in the game, it lets the chase go on after the
     * target is out of sight.
     */
    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.f_25540_ = mob;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // The game also asks for a path to the target, or the target already in reach, before
        // starting; this stub never checks for a path.
        return this.isFairTarget(this.f_25540_.m_5448_());
    }

    @Override
    public boolean m_8045_() {
        return this.isFairTarget(this.f_25540_.m_5448_());
    }

    private boolean isFairTarget(LivingEntity target) {
        if (target == null || !target.m_6084_()) {
            return false;
        }
        return !(target instanceof Player player) || (!player.m_7500_() && !player.m_5833_());
    }

    @Override
    public void m_8056_() {
        this.f_25540_.m_21573_().m_5624_(this.f_25540_.m_5448_(), this.speedModifier);
        this.f_25540_.m_21561_(true);
        this.ticksUntilNextPathRecalculation = 0;
        this.ticksUntilNextAttack = 0;
    }

    @Override
    public void m_8041_() {
        this.f_25540_.m_21561_(false);
        this.f_25540_.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        LivingEntity target = this.f_25540_.m_5448_();
        if (target == null) {
            return;
        }
        this.f_25540_.m_21563_().m_24960_(target, 30.0F, 30.0F);
        if (--this.ticksUntilNextPathRecalculation <= 0) {
            this.ticksUntilNextPathRecalculation = 4 + this.f_25540_.m_217043_().m_188503_(7);
            this.f_25540_.m_21573_().m_5624_(target, this.speedModifier);
        }
        this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
        this.m_6739_(target, this.f_25540_.m_20280_(target));
    }

    protected void m_6739_(LivingEntity target, double distanceSq) {
        if (distanceSq <= this.m_6639_(target) && this.ticksUntilNextAttack <= 0) {
            this.ticksUntilNextAttack = ATTACK_INTERVAL;
            this.f_25540_.m_6674_(net.minecraft.world.InteractionHand.MAIN_HAND);
            this.f_25540_.m_7327_(target);
        }
    }

    /** Twice the mob's width, squared, plus the target's width. */
    protected double m_6639_(LivingEntity target) {
        float width = this.f_25540_.m_20205_();
        return width * 2.0F * width * 2.0F + target.m_20205_();
    }
}
