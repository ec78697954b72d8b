// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;

/** By day, a bare-headed walker's paths stop short of open sky while it stands in cover. */
public class RestrictSunGoal extends Goal {
    private final PathfinderMob mob;

    public RestrictSunGoal(PathfinderMob mob) {
        this.mob = mob;
    }

    @Override
    public boolean m_8036_() {
        return this.mob.m_9236_().m_46461_() && this.mob.m_6844_(EquipmentSlot.HEAD).m_41619_()
                && this.mob.m_21573_() instanceof GroundPathNavigation;
    }

    @Override
    public void m_8056_() {
        if (this.mob.m_21573_() instanceof GroundPathNavigation ground) {
            ground.m_26490_(true);
        }
    }

    @Override
    public void m_8041_() {
        if (this.mob.m_21573_() instanceof GroundPathNavigation ground) {
            ground.m_26490_(false);
        }
    }
}
