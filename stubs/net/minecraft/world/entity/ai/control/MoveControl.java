// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

/**
 * Turns a wanted position into motion. The stand-in sets the mob's motion toward the spot
 * directly (no physics of its own); the mob's travel then moves it by that motion.
 */
public class MoveControl {
    protected final Mob f_24974_;
    protected double f_24975_;
    protected double f_24976_;
    protected double f_24977_;
    protected double f_24978_;
    protected MoveControl.Operation f_24981_ = MoveControl.Operation.WAIT;

    public MoveControl(Mob mob) {
        this.f_24974_ = mob;
    }

    public boolean m_24995_() {
        return this.f_24981_ == MoveControl.Operation.MOVE_TO;
    }

    public void m_6849_(double x, double y, double z, double speedModifier) {
        this.f_24975_ = x;
        this.f_24976_ = y;
        this.f_24977_ = z;
        this.f_24978_ = speedModifier;
        if (this.f_24981_ != MoveControl.Operation.JUMPING) {
            this.f_24981_ = MoveControl.Operation.MOVE_TO;
        }
    }

    /** Walks: horizontal motion toward the spot, a hop when it lies higher; one step per call. */
    public void m_8126_() {
        if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {
            this.f_24981_ = MoveControl.Operation.WAIT;
            double dx = this.f_24975_ - this.f_24974_.m_20185_();
            double dz = this.f_24977_ - this.f_24974_.m_20189_();
            double dy = this.f_24976_ - this.f_24974_.m_20186_();
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (horizontal < 1.0E-4) {
                this.f_24974_.m_7910_(0.0F);
                return;
            }
            float speed = (float) (this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_));
            this.f_24974_.m_7910_(speed);
            this.faceTowards(dx, dz);
            double step = Math.min(speed, horizontal);
            Vec3 motion = this.f_24974_.m_20184_();
            double motionY = motion.f_82480_;
            if (dy > 0.5 && this.f_24974_.m_20096_()) {
                motionY = 0.42;
            }
            this.f_24974_.m_20334_(dx / horizontal * step, motionY, dz / horizontal * step);
        } else {
            this.f_24974_.m_7910_(0.0F);
        }
    }

    /** Points the mob's body along the move. */
    protected void faceTowards(double dx, double dz) {
        float yaw = (float) (Math.atan2(dz, dx) * (180.0 / Math.PI)) - 90.0F;
        this.f_24974_.m_146922_(yaw);
        this.f_24974_.f_20883_ = yaw;
    }

    public double m_25000_() {
        return this.f_24975_;
    }

    public double m_25001_() {
        return this.f_24976_;
    }

    public double m_25002_() {
        return this.f_24977_;
    }

    public enum Operation {
        WAIT,
        MOVE_TO,
        JUMPING
    }
}
