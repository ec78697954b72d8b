// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.phys.AABB;

/** Picks the nearest living entity of the class in follow range that passes the selector. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> f_26048_;
    /** Checks run only one tick in this many (0 or less: every tick). */
    protected final int f_26049_;
    @Nullable
    private final Predicate<LivingEntity> selector;
    @Nullable
    protected LivingEntity f_26050_;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> selector) {
        this(mob, targetType, 10, mustSee, false, selector);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
            boolean mustReach, @Nullable Predicate<LivingEntity> selector) {
        super(mob, mustSee);
        this.f_26048_ = targetType;
        this.f_26049_ = randomInterval;
        this.selector = selector;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        if (this.f_26049_ > 0 && this.f_26135_.m_217043_().m_188503_(this.f_26049_) != 0) {
            return false;
        }
        this.m_26073_();
        return this.f_26050_ != null;
    }

    /** Finds the nearest fitting entity and keeps it for m_8056_. */
    protected void m_26073_() {
        double range = this.m_7623_();
        AABB box = this.f_26135_.m_20191_().m_82377_(range, 4.0, range);
        List<T> found = this.f_26135_.m_9236_().m_6443_(this.f_26048_, box, e -> this.canTarget(e)
                && this.f_26135_.m_20280_(e) <= range * range
                && (this.selector == null || this.selector.test(e)));
        LivingEntity nearest = null;
        double best = Double.MAX_VALUE;
        for (T candidate : found) {
            double distance = this.f_26135_.m_20280_(candidate);
            if (distance < best) {
                best = distance;
                nearest = candidate;
            }
        }
        this.f_26050_ = nearest;
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(this.f_26050_);
        super.m_8056_();
    }
}
