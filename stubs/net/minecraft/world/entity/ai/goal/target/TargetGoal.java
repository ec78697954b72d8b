// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/** Shared part of the target goals: keeps the mob's target while it stays a fair target in range. */
public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;

    protected TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = this.f_26135_.m_5448_();
        // A target cleared or refused by the mob itself ends the goal.
        if (target == null || !this.canTarget(target)) {
            return false;
        }
        double range = this.m_7623_();
        return this.f_26135_.m_20280_(target) <= range * range;
    }

    @Override
    public void m_8041_() {
        this.f_26135_.m_6710_(null);
    }

    /** The follow range attribute bounds how far a target is sought and kept. */
    protected double m_7623_() {
        return this.f_26135_.m_21133_(Attributes.f_22277_);
    }

    /** Living, not this mob, not invulnerable, not a creative or spectating player. */
    protected boolean canTarget(LivingEntity target) {
        if (target == null || target == this.f_26135_ || !target.m_6084_() || target.m_20147_()) {
            return false;
        }
        return !(target instanceof Player player) || (!player.m_7500_() && !player.m_5833_());
    }
}
