// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;

/** Targets the last entity that hurt the mob, unless its class is one to ignore. */
public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private boolean alertSameType;
    private Class<?>[] toIgnoreAlert = new Class<?>[0];
    /** Timestamp of the hurt already answered, so one hit starts the goal once. */
    private int timestamp = Integer.MIN_VALUE;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = this.f_26135_.m_21188_();
        if (attacker == null || this.f_26135_.m_21213_() == this.timestamp) {
            return false;
        }
        for (Class<?> ignored : this.toIgnoreDamage) {
            if (ignored.isInstance(attacker)) {
                return false;
            }
        }
        return this.canTarget(attacker);
    }

    /** Also sends nearby mobs of the same class after the attacker. */
    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
        this.alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public void m_8056_() {
        LivingEntity attacker = this.f_26135_.m_21188_();
        this.f_26135_.m_6710_(attacker);
        this.timestamp = this.f_26135_.m_21213_();
        if (this.alertSameType && attacker != null) {
            this.alertOthers(attacker);
        }
        super.m_8056_();
    }

    protected void alertOthers(LivingEntity attacker) {
        double range = this.m_7623_();
        AABB box = this.f_26135_.m_20191_().m_82377_(range, 10.0, range);
        for (Mob other : this.f_26135_.m_9236_().m_45976_(Mob.class, box)) {
            if (other == this.f_26135_ || other.getClass() != this.f_26135_.getClass()
                    || other.m_5448_() != null || other == attacker) {
                continue;
            }
            boolean skip = false;
            for (Class<?> ignored : this.toIgnoreAlert) {
                skip |= ignored.isInstance(other);
            }
            if (!skip) {
                other.m_6710_(attacker);
            }
        }
    }
}
