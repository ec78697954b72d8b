// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Flies straight at the wanted spot with no gravity; stays aloft while waiting if it hovers. */
public class FlyingMoveControl extends MoveControl {
    private final boolean hoversInPlace;

    /**
     * maxTurn is ignored in this stub; the real class uses it to limit how fast the pitch turns.
     */
    public FlyingMoveControl(Mob mob, int maxTurn, boolean hoversInPlace) {
        super(mob);
        this.hoversInPlace = hoversInPlace;
    }

    @Override
    public void m_8126_() {
        if (this.f_24981_ == MoveControl.Operation.MOVE_TO) {
            this.f_24981_ = MoveControl.Operation.WAIT;
            this.f_24974_.m_20242_(true);
            double dx = this.f_24975_ - this.f_24974_.m_20185_();
            double dy = this.f_24976_ - this.f_24974_.m_20186_();
            double dz = this.f_24977_ - this.f_24974_.m_20189_();
            double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (distance < 1.0E-4) {
                this.f_24974_.m_20334_(0.0, 0.0, 0.0);
                return;
            }
            double attribute = this.f_24974_.m_20096_()
                    ? this.f_24974_.m_21133_(Attributes.f_22279_) : this.f_24974_.m_21133_(Attributes.f_22280_);
            float speed = (float) (this.f_24978_ * attribute);
            this.f_24974_.m_7910_(speed);
            this.faceTowards(dx, dz);
            double step = Math.min(speed, distance) / distance;
            // The real class sets forward and vertical acceleration for travel; this stub sets
            // motion directly, at most speed blocks a tick.
            this.f_24974_.m_20334_(dx * step, dy * step, dz * step);
        } else {
            if (!this.hoversInPlace) {
                this.f_24974_.m_20242_(false);
            }
            this.f_24974_.m_7910_(0.0F);
        }
    }
}
