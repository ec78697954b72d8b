// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;

/**
 * A tamed mob farther than the start distance from its owner goes to it; too far, it teleports. It
 * steers the navigation the mob had when the goal was built.
 */
public class FollowOwnerGoal extends Goal {
    private final TamableAnimal tamable;
    private final PathNavigation navigation;
    private LivingEntity owner;
    private final double speedModifier;
    private final float startDistance;
    private final float stopDistance;
    private int timeToRecalcPath;
    /** From this distance (12 blocks, squared) it teleports instead of walking. */
    private static final double TELEPORT_DISTANCE_SQ = 144.0;

    public FollowOwnerGoal(TamableAnimal tamable, double speedModifier, float startDistance, float stopDistance,
            boolean canFly) {
        this.tamable = tamable;
        this.navigation = tamable.m_21573_();
        this.speedModifier = speedModifier;
        this.startDistance = startDistance;
        this.stopDistance = stopDistance;
        this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity found = this.tamable.m_269323_();
        if (found == null || (found instanceof Player player && player.m_5833_()) || this.tamable.m_21827_()
                || this.tamable.m_20280_(found) < (double) (this.startDistance * this.startDistance)) {
            return false;
        }
        this.owner = found;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return this.owner != null && !this.navigation.m_26571_() && !this.tamable.m_21827_()
                && this.tamable.m_20280_(this.owner) > (double) (this.stopDistance * this.stopDistance);
    }

    @Override
    public void m_8056_() {
        this.timeToRecalcPath = 0;
    }

    @Override
    public void m_8041_() {
        this.owner = null;
        this.navigation.m_26573_();
    }

    @Override
    public void m_8037_() {
        if (this.owner == null) {
            return;
        }
        this.tamable.m_21563_().m_24960_(this.owner, 10.0F, 40.0F);
        if (--this.timeToRecalcPath <= 0) {
            this.timeToRecalcPath = 10;
            if (this.tamable.m_20280_(this.owner) >= TELEPORT_DISTANCE_SQ) {
                // Lands two blocks beside the owner.
                this.tamable.m_6021_(this.owner.m_20185_() + 2.0, this.owner.m_20186_(), this.owner.m_20189_());
                this.navigation.m_26573_();
            } else {
                this.navigation.m_5624_(this.owner, this.speedModifier);
            }
        }
    }
}
