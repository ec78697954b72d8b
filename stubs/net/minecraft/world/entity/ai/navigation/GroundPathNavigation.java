// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;

/**
 * Walks the straight line over the ground: steps up one block, down up to three, stops at
 * a wall two blocks high (and, while avoiding sun from cover, at the first block under open sky).
 */
public class GroundPathNavigation extends PathNavigation {
    private boolean avoidSun;
    private static final int MAX_DROP = 3;

    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    public void m_26477_(boolean canOpenDoors) {
    }

    public void m_26490_(boolean avoidSun) {
        this.avoidSun = avoidSun;
    }

    @Override
    protected Path buildStraightPath(BlockPos start, BlockPos target, int accuracy) {
        double dx = target.m_123341_() - start.m_123341_();
        double dz = target.m_123343_() - start.m_123343_();
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dz * dz) / STEP);
        boolean shunSky = this.avoidSun && !this.f_26495_.m_45527_(start);
        BlockPos last = start;
        int y = start.m_123342_();
        for (int i = 1; i <= steps; i++) {
            double t = (double) i / steps;
            int x = (int) Math.floor(start.m_123341_() + 0.5 + dx * t);
            int z = (int) Math.floor(start.m_123343_() + 0.5 + dz * t);
            BlockPos here = new BlockPos(x, y, z);
            if (!this.isPassable(here) || !this.isPassable(here.m_6630_(1))) {
                BlockPos up = here.m_6630_(1);
                if (!this.isPassable(up) || !this.isPassable(up.m_6630_(1))) {
                    return this.endAt(last, target, accuracy);
                }
                here = up;
            } else {
                // Steps down onto ground found within three blocks; over deeper air it keeps level.
                BlockPos below = here;
                for (int drop = 0; drop < MAX_DROP && this.isPassable(below.m_7495_()); drop++) {
                    below = below.m_7495_();
                }
                if (!this.isPassable(below.m_7495_())) {
                    here = below;
                }
            }
            if (shunSky && this.f_26495_.m_45527_(here)) {
                return this.endAt(last, target, accuracy);
            }
            y = here.m_123342_();
            last = here;
        }
        return this.endAt(last, target, accuracy);
    }

    @Override
    protected boolean reachedNode(double dx, double dy, double dz) {
        double near = Math.max(0.5, this.f_26494_.m_20205_() / 2.0);
        return dx * dx + dz * dz < near * near && Math.abs(dy) < 1.5;
    }
}
