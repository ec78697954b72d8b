// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.navigation;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Path;

/**
 * Moves a mob along a Path by handing each node to its move control. Paths here are straight
 * lines (no pathfinding): the line is followed until it meets a block the mob cannot pass.
 */
public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    @Nullable
    protected Path f_26496_;
    protected double f_26497_;
    /** Ticks without getting closer to the node; a path that stalls this long is dropped. */
    private int stuckTicks;
    private double lastNodeDistance = Double.MAX_VALUE;
    private static final int STUCK_LIMIT = 60;
    /** Sample spacing along a straight line, in blocks. */
    protected static final double STEP = 0.5;

    protected PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    public void m_7008_(boolean canFloat) {
    }

    @Nullable
    public Path m_6570_(Entity entity, int accuracy) {
        return this.createPathTo(entity.m_20183_(), accuracy);
    }

    /** A straight path to the block, or null when it lies beyond the mob's follow range. */
    @Nullable
    protected Path createPathTo(BlockPos target, int accuracy) {
        double range = Math.max(16.0, this.f_26494_.m_21133_(Attributes.f_22277_)) + 8.0;
        BlockPos start = this.f_26494_.m_20183_();
        double gx = target.m_123341_() - start.m_123341_();
        double gy = target.m_123342_() - start.m_123342_();
        double gz = target.m_123343_() - start.m_123343_();
        if (gx * gx + gy * gy + gz * gz > range * range) {
            return null;
        }
        return this.buildStraightPath(start, target, accuracy);
    }

    /** Follows the 3D line from start to target, stopping before the first block it cannot pass. */
    protected Path buildStraightPath(BlockPos start, BlockPos target, int accuracy) {
        double dx = target.m_123341_() - start.m_123341_();
        double dy = target.m_123342_() - start.m_123342_();
        double dz = target.m_123343_() - start.m_123343_();
        int steps = (int) Math.ceil(Math.sqrt(dx * dx + dy * dy + dz * dz) / STEP);
        BlockPos last = start;
        for (int i = 1; i <= steps; i++) {
            double t = (double) i / steps;
            BlockPos here = BlockPos.m_274561_(start.m_123341_() + 0.5 + dx * t, start.m_123342_() + 0.5 + dy * t,
                    start.m_123343_() + 0.5 + dz * t);
            if (!this.isPassable(here)) {
                return this.endAt(last, target, accuracy);
            }
            last = here;
        }
        return this.endAt(target, target, accuracy);
    }

    protected Path endAt(BlockPos end, BlockPos target, int accuracy) {
        boolean reached = Math.abs(end.m_123341_() - target.m_123341_()) <= accuracy
                && Math.abs(end.m_123342_() - target.m_123342_()) <= Math.max(1, accuracy)
                && Math.abs(end.m_123343_() - target.m_123343_()) <= accuracy;
        return new Path(List.of(end), reached);
    }

    /** A block the mob's body may move through: one with no collision shape. */
    protected boolean isPassable(BlockPos pos) {
        return this.f_26495_.m_8055_(pos).m_60812_(this.f_26495_, pos).m_83281_();
    }

    public boolean m_26519_(double x, double y, double z, double speedModifier) {
        return this.m_26536_(this.createPathTo(BlockPos.m_274561_(x, y, z), 1), speedModifier);
    }

    public boolean m_5624_(Entity entity, double speedModifier) {
        return this.m_26536_(this.m_6570_(entity, 1), speedModifier);
    }

    public boolean m_26536_(@Nullable Path path, double speedModifier) {
        if (path == null) {
            this.f_26496_ = null;
            return false;
        }
        this.f_26496_ = path;
        this.f_26497_ = speedModifier;
        this.stuckTicks = 0;
        this.lastNodeDistance = Double.MAX_VALUE;
        return true;
    }

    public boolean m_26571_() {
        return this.f_26496_ == null || this.f_26496_.isDone();
    }

    public void m_26573_() {
        this.f_26496_ = null;
    }

    /** Advances past reached nodes and steers the move control at the next one. */
    public void m_7638_() {
        if (this.m_26571_()) {
            return;
        }
        BlockPos node = this.f_26496_.nextNodePos();
        double tx = node.m_123341_() + 0.5;
        double ty = node.m_123342_();
        double tz = node.m_123343_() + 0.5;
        double dx = tx - this.f_26494_.m_20185_();
        double dy = ty - this.f_26494_.m_20186_();
        double dz = tz - this.f_26494_.m_20189_();
        if (this.reachedNode(dx, dy, dz)) {
            this.f_26496_.advance();
            this.lastNodeDistance = Double.MAX_VALUE;
            if (this.m_26571_()) {
                return;
            }
            this.m_7638_();
            return;
        }
        double distance = dx * dx + dy * dy + dz * dz;
        if (distance < this.lastNodeDistance - 1.0E-3) {
            this.lastNodeDistance = distance;
            this.stuckTicks = 0;
        } else if (++this.stuckTicks > STUCK_LIMIT) {
            this.m_26573_();
            return;
        }
        this.f_26494_.m_21566_().m_6849_(tx, ty, tz, this.f_26497_);
    }

    /** Close enough to count a node as passed: within half a block (or half the mob's width). */
    protected boolean reachedNode(double dx, double dy, double dz) {
        double near = Math.max(0.5, this.f_26494_.m_20205_() / 2.0);
        return dx * dx + dz * dz < near * near && Math.abs(dy) < 1.0;
    }
}
