// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

/** Like the stroll, but the spot may lie up to 7 blocks above or below. */
public class WaterAvoidingRandomFlyingGoal extends WaterAvoidingRandomStrollGoal {
    public WaterAvoidingRandomFlyingGoal(PathfinderMob mob, double speedModifier) {
        super(mob, speedModifier);
        this.f_25730_ = 60;
    }

    @Override
    protected double verticalOffset() {
        return (this.f_25725_.m_217043_().m_188500_() * 2.0 - 1.0) * 7.0;
    }
}
