// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/** Swims the straight 3D line to the target, stopping where the water ends. */
public class WaterBoundPathNavigation extends PathNavigation {
    public WaterBoundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    @Override
    protected boolean isPassable(BlockPos pos) {
        return this.f_26495_.m_6425_(pos).m_205070_(FluidTags.f_13131_);
    }

    @Override
    protected boolean reachedNode(double dx, double dy, double dz) {
        double near = Math.max(0.5, this.f_26494_.m_20205_() / 2.0);
        return dx * dx + dy * dy + dz * dz < near * near;
    }
}
