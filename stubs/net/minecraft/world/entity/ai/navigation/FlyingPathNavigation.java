// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/** Flies the straight 3D line to the target, stopping before the first solid block. */
public class FlyingPathNavigation extends PathNavigation {
    public FlyingPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    public void m_26440_(boolean canOpenDoors) {
    }

    public void m_26443_(boolean canPassDoors) {
    }

    @Override
    protected boolean reachedNode(double dx, double dy, double dz) {
        double near = Math.max(0.5, this.f_26494_.m_20205_() / 2.0);
        return dx * dx + dy * dy + dz * dz < near * near;
    }
}
