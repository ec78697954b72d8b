// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.Vec3;

/** Now and then walks to a random dry spot nearby. */
public class WaterAvoidingRandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    protected double f_25726_;
    protected double f_25727_;
    protected double f_25728_;
    protected final double f_25729_;
    /** On average one start in this many ticks. */
    protected int f_25730_ = 120;

    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this.f_25725_ = mob;
        this.f_25729_ = speedModifier;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (this.f_25725_.m_20160_() || this.f_25725_.m_217043_().m_188503_(this.f_25730_) != 0) {
            return false;
        }
        Vec3 pos = this.m_7037_();
        if (pos == null) {
            return false;
        }
        this.f_25726_ = pos.f_82479_;
        this.f_25727_ = pos.f_82480_;
        this.f_25728_ = pos.f_82481_;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return !this.f_25725_.m_21573_().m_26571_() && !this.f_25725_.m_20160_();
    }

    @Override
    public void m_8056_() {
        this.f_25725_.m_21573_().m_26519_(this.f_25726_, this.f_25727_, this.f_25728_, this.f_25729_);
    }

    @Override
    public void m_8041_() {
        this.f_25725_.m_21573_().m_26573_();
    }

    /** A random spot up to 10 blocks away at the mob's height, not in water; null after 10 misses. */
    @Nullable
    protected Vec3 m_7037_() {
        for (int attempt = 0; attempt < 10; attempt++) {
            double x = this.f_25725_.m_20185_() + (this.f_25725_.m_217043_().m_188500_() * 2.0 - 1.0) * 10.0;
            double y = this.f_25725_.m_20186_() + this.verticalOffset();
            double z = this.f_25725_.m_20189_() + (this.f_25725_.m_217043_().m_188500_() * 2.0 - 1.0) * 10.0;
            if (!this.isWater(x, y, z)) {
                return new Vec3(x, y, z);
            }
        }
        return null;
    }

    /** Walkers stay at their height; fliers pick one. */
    protected double verticalOffset() {
        return 0.0;
    }

    protected boolean isWater(double x, double y, double z) {
        return this.f_25725_.m_9236_().m_6425_(BlockPos.m_274561_(x, y, z)).m_205070_(FluidTags.f_13131_);
    }
}
