// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Turns the mob's head toward a point it was told to look at, for a couple of ticks. */
public class LookControl {
    protected final Mob f_24937_;
    protected float f_24939_;
    /** Ticks the current look lasts; goals renew it each tick. */
    protected int f_186068_;
    protected double f_24941_;
    protected double f_24942_;
    protected double f_24943_;

    public LookControl(Mob mob) {
        this.f_24937_ = mob;
    }

    public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
        this.m_24950_(entity.m_20185_(), entity.m_20186_() + entity.m_20192_(), entity.m_20189_(), yMaxRotSpeed,
                xMaxRotAngle);
    }

    public void m_24950_(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
        this.f_24941_ = x;
        this.f_24942_ = y;
        this.f_24943_ = z;
        this.f_24939_ = xMaxRotAngle;
        this.f_186068_ = 2;
    }

    /** Sets head yaw and pitch toward the point at once (no turn speed). */
    public void m_8128_() {
        if (this.f_186068_ <= 0) {
            return;
        }
        --this.f_186068_;
        double dx = this.f_24941_ - this.f_24937_.m_20185_();
        double dy = this.f_24942_ - (this.f_24937_.m_20186_() + this.f_24937_.m_20192_());
        double dz = this.f_24943_ - this.f_24937_.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        if (horizontal > 1.0E-5 || Math.abs(dy) > 1.0E-5) {
            this.f_24937_.f_20885_ = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
            float pitch = (float) -(Math.atan2(dy, horizontal) * (180.0 / Math.PI));
            this.f_24937_.m_146926_(Math.max(-this.f_24939_, Math.min(this.f_24939_, pitch)));
        }
    }
}
