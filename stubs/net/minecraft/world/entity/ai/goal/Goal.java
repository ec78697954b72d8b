// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/** One behaviour of a mob; the GoalSelector starts, ticks and stops it. */
public abstract class Goal {
    private final EnumSet<Goal.Flag> flags = EnumSet.noneOf(Goal.Flag.class);

    public abstract boolean m_8036_();

    public boolean m_8045_() {
        return this.m_8036_();
    }

    /** A goal of lower priority number may take this goal's flags while it runs. */
    public boolean m_6767_() {
        return true;
    }

    public void m_8056_() {
    }

    public void m_8041_() {
    }

    public boolean m_183429_() {
        return false;
    }

    public void m_8037_() {
    }

    public void m_7021_(EnumSet<Goal.Flag> newFlags) {
        this.flags.clear();
        this.flags.addAll(newFlags);
    }

    public EnumSet<Goal.Flag> m_7684_() {
        return this.flags;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }

    /** The controls a goal claims; two running goals never share one. */
    public enum Flag {
        MOVE,
        LOOK,
        JUMP,
        TARGET
    }
}
