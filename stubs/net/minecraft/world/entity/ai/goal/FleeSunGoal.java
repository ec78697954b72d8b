// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

/** By day, a mob under open sky with a bare head and no target runs to a nearby covered spot. */
public class FleeSunGoal extends Goal {
    protected final PathfinderMob f_25214_;
    private double wantedX;
    private double wantedY;
    private double wantedZ;
    private final double speedModifier;

    public FleeSunGoal(PathfinderMob mob, double speedModifier) {
        this.f_25214_ = mob;
        this.speedModifier = speedModifier;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        Level level = this.f_25214_.m_9236_();
        if (this.f_25214_.m_5448_() != null || !level.m_46461_() || !level.m_45527_(this.f_25214_.m_20183_())
                || !this.f_25214_.m_6844_(EquipmentSlot.HEAD).m_41619_()) {
            return false;
        }
        return this.findShade();
    }

    /** Up to 10 random spots within 10 blocks; the first that cannot see the sky is the goal. */
    private boolean findShade() {
        BlockPos origin = this.f_25214_.m_20183_();
        for (int attempt = 0; attempt < 10; attempt++) {
            BlockPos spot = origin.m_7918_(this.f_25214_.m_217043_().m_188503_(20) - 10,
                    this.f_25214_.m_217043_().m_188503_(6) - 3, this.f_25214_.m_217043_().m_188503_(20) - 10);
            if (!this.f_25214_.m_9236_().m_45527_(spot)) {
                this.wantedX = spot.m_123341_() + 0.5;
                this.wantedY = spot.m_123342_();
                this.wantedZ = spot.m_123343_() + 0.5;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        return !this.f_25214_.m_21573_().m_26571_();
    }

    @Override
    public void m_8056_() {
        this.f_25214_.m_21573_().m_26519_(this.wantedX, this.wantedY, this.wantedZ, this.speedModifier);
    }
}
