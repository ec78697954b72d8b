// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

/**
 * Runs a mob's goals by priority (lower number first). A goal only starts when each of its flags
 * is free or held by an interruptable goal of a higher number, which is then stopped.
 */
public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public GoalSelector() {
    }

    public void m_25352_(int priority, Goal goal) {
        this.availableGoals.add(new WrappedGoal(priority, goal));
    }

    /** One AI step: stop what may not go on, start what may and can, then tick what runs. */
    public void m_25373_() {
        for (WrappedGoal wrapped : this.availableGoals) {
            if (wrapped.m_7620_() && !wrapped.m_8045_()) {
                wrapped.m_8041_();
            }
        }
        this.lockedFlags.values().removeIf(wrapped -> !wrapped.m_7620_());

        List<WrappedGoal> byPriority = new ArrayList<>(this.availableGoals);
        byPriority.sort(Comparator.comparingInt(WrappedGoal::m_26012_));
        for (WrappedGoal wrapped : byPriority) {
            if (wrapped.m_7620_() || !this.flagsFreeFor(wrapped) || !wrapped.m_8036_()) {
                continue;
            }
            for (Goal.Flag flag : wrapped.m_7684_()) {
                WrappedGoal holder = this.lockedFlags.get(flag);
                if (holder != null && holder != wrapped) {
                    holder.m_8041_();
                    this.lockedFlags.values().removeIf(w -> w == holder);
                }
                this.lockedFlags.put(flag, wrapped);
            }
            wrapped.m_8056_();
        }

        for (WrappedGoal wrapped : byPriority) {
            if (wrapped.m_7620_()) {
                wrapped.m_8037_();
            }
        }
    }

    private boolean flagsFreeFor(WrappedGoal candidate) {
        for (Goal.Flag flag : candidate.m_7684_()) {
            WrappedGoal holder = this.lockedFlags.get(flag);
            if (holder != null && !holder.m_26002_(candidate)) {
                return false;
            }
        }
        return true;
    }

    public Stream<WrappedGoal> m_25386_() {
        return this.availableGoals.stream().filter(WrappedGoal::m_7620_);
    }
}
