// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;

/** Keeps a mob swimming up while it is in water. */
public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Goal.Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        return this.mob.m_20069_();
    }

    @Override
    public void m_8037_() {
        // Mostly pushes up, as a swimming jump would.
        if (this.mob.m_217043_().m_188501_() < 0.8F) {
            this.mob.m_20256_(this.mob.m_20184_().m_82520_(0.0, 0.04, 0.0));
        }
    }
}
