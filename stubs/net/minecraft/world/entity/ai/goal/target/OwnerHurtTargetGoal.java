// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;

/** A tamed mob goes after whatever its owner last hurt. */
public class OwnerHurtTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private LivingEntity ownerLastHurt;
    private int timestamp = Integer.MIN_VALUE;

    public OwnerHurtTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
        this.m_7021_(EnumSet.of(Goal.Flag.TARGET));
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
        this.ownerLastHurt = owner.m_21214_();
        return owner.m_21215_() != this.timestamp && this.canTarget(this.ownerLastHurt)
                && !this.tameAnimal.m_21830_(this.ownerLastHurt);
    }

    @Override
    public void m_8056_() {
        this.f_26135_.m_6710_(this.ownerLastHurt);
        LivingEntity owner = this.tameAnimal.m_269323_();
        if (owner != null) {
            this.timestamp = owner.m_21215_();
        }
        super.m_8056_();
    }
}
