// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;

/** A tamed mob goes after whatever its owner last hurt (the same rule, the other side of the fight). */
public class OwnerHurtTargetGoal extends OwnerHurtByTargetGoal {
    public OwnerHurtTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal);
    }

    @Override
    LivingEntity pick(LivingEntity owner) {
        return owner.m_21214_();
    }

    @Override
    int stamp(LivingEntity owner) {
        return owner.m_21215_();
    }
}
