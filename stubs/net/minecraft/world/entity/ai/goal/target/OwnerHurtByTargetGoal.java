// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

/** A tamed mob goes after whatever last hurt its owner. */
public class OwnerHurtByTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private LivingEntity chosen;
    private int timestamp = Integer.MIN_VALUE;

    public OwnerHurtByTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    /** Whom the owner's last fight names: here its last attacker. */
    LivingEntity pick(LivingEntity owner) {
        return owner.m_21188_();
    }

    /** When that fight happened, so the same one is answered once. */
    int stamp(LivingEntity owner) {
        return owner.m_21213_();
    }

    @Override
    public boolean m_8036_() {
        if (!this.tameAnimal.m_21824_() || this.tameAnimal.m_21827_()) {
            return false;
        }
        LivingEntity owner = this.tameAnimal.m_269323_();
        if (owner == null) {
            return false;
        }
        this.chosen = pick(owner);
        return stamp(owner) != this.timestamp && this.canTarget(this.chosen) && !this.tameAnimal.m_21830_(this.chosen);
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(this.chosen);
        LivingEntity owner = this.tameAnimal.m_269323_();
        if (owner != null) {
            this.timestamp = stamp(owner);
        }
        super.m_8056_();
    }
}
