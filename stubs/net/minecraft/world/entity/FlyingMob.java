// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/** A mob that flies: its travel has no gravity and no fall damage. */
public abstract class FlyingMob extends Mob {
    /** Drag per tick in air and in water. */
    private static final double AIR_DRAG = 0.91;
    private static final double WATER_DRAG = 0.8;

    protected FlyingMob(EntityType<? extends FlyingMob> type, Level level) {
        super(type, level);
    }

    @Override
    public void m_7023_(Vec3 input) {
        this.m_19920_(0.02F, input);
        this.m_6478_(MoverType.SELF, this.m_20184_());
        this.m_20256_(this.m_20184_().m_82490_(this.m_20069_() ? WATER_DRAG : AIR_DRAG));
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, net.minecraft.world.damagesource.DamageSource source) {
        return false;
    }
}
