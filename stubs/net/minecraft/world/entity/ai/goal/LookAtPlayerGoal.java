// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Now and then looks at the nearest entity of the class within the distance, for a while. */
public class LookAtPlayerGoal extends Goal {
    protected final Mob f_25512_;
    protected LivingEntity f_25513_;
    protected final float f_25514_;
    protected final Class<? extends LivingEntity> f_25516_;
    private int lookTime;
    /** Chance per tick to start looking. */
    private static final float PROBABILITY = 0.02F;

    /**
     * The game's class also has constructors that take the chance to start and a
     * look-only-horizontally flag; this stub has neither and always uses 0.02.
     */
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.f_25512_ = mob;
        this.f_25516_ = lookAtType;
        this.f_25514_ = lookDistance;
        this.m_7021_(EnumSet.of(Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (this.f_25512_.m_217043_().m_188501_() >= PROBABILITY) {
            return false;
        }
        if (this.f_25512_.m_5448_() != null) {
            this.f_25513_ = this.f_25512_.m_5448_();
            return true;
        }
        double range = this.f_25514_;
        LivingEntity nearest = null;
        double best = range * range;
        // Every class goes through this one box search here, unlike the game, which looks players
        // up through its player list.
        for (LivingEntity candidate : this.f_25512_.m_9236_().m_45976_(this.f_25516_,
                this.f_25512_.m_20191_().m_82377_(range, 3.0, range))) {
            double distance = this.f_25512_.m_20280_(candidate);
            if (candidate != this.f_25512_ && candidate.m_6084_() && distance <= best) {
                best = distance;
                nearest = candidate;
            }
        }
        this.f_25513_ = nearest;
        return nearest != null;
    }

    @Override
    public boolean m_8045_() {
        return this.f_25513_ != null && this.f_25513_.m_6084_()
                && this.f_25512_.m_20280_(this.f_25513_) <= (double) (this.f_25514_ * this.f_25514_)
                && this.lookTime > 0;
    }

    @Override
    public void m_8056_() {
        this.lookTime = 40 + this.f_25512_.m_217043_().m_188503_(40);
    }

    @Override
    public void m_8041_() {
        this.f_25513_ = null;
    }

    @Override
    public void m_8037_() {
        if (this.f_25513_ != null && this.f_25513_.m_6084_()) {
            this.f_25512_.m_21563_().m_24950_(this.f_25513_.m_20185_(),
                    this.f_25513_.m_20186_() + this.f_25513_.m_20192_(), this.f_25513_.m_20189_(), 10.0F, 40.0F);
            --this.lookTime;
        }
    }
}
