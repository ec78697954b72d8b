// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

/** Swims straight at the wanted spot in water; on land it only pushes along the ground. */
public class SmoothSwimmingMoveControl extends MoveControl {
    private final float inWaterSpeedModifier;
    private final float outsideWaterSpeedModifier;
    /**
     * The speed modifiers are per-tick pushes; under water drag (x0.9 a tick) a push settles at ten
     * times itself, which is the speed set here.
     */
    private static final double DRAG_STEADY_FACTOR = 10.0;

    public SmoothSwimmingMoveControl(Mob mob, int maxTurnX, int maxTurnY, float inWaterSpeedModifier,
            float outsideWaterSpeedModifier, boolean applyGravity) {
        super(mob);
        this.inWaterSpeedModifier = inWaterSpeedModifier;
        this.outsideWaterSpeedModifier = outsideWaterSpeedModifier;
    }

    @Override
    public void m_8126_() {
        boolean inWater = this.f_24974_.m_20069_();
        if (this.f_24981_ != MoveControl.Operation.MOVE_TO) {
            this.f_24974_.m_7910_(0.0F);
            return;
        }
        this.f_24981_ = MoveControl.Operation.WAIT;
        double dx = this.f_24975_ - this.f_24974_.m_20185_();
        double dy = this.f_24976_ - this.f_24974_.m_20186_();
        double dz = this.f_24977_ - this.f_24974_.m_20189_();
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (distance < 1.0E-4) {
            this.f_24974_.m_7910_(0.0F);
            return;
        }
        double base = this.f_24978_ * this.f_24974_.m_21133_(Attributes.f_22279_);
        this.faceTowards(dx, dz);
        if (inWater) {
            float speed = (float) (base * this.inWaterSpeedModifier);
            this.f_24974_.m_7910_(speed);
            double step = Math.min(speed * DRAG_STEADY_FACTOR, distance) / distance;
            this.f_24974_.m_20334_(dx * step, dy * step, dz * step);
        } else {
            float speed = (float) (base * this.outsideWaterSpeedModifier);
            this.f_24974_.m_7910_(speed);
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (horizontal > 1.0E-4) {
                double step = Math.min(speed, horizontal) / horizontal;
                this.f_24974_.m_20334_(dx * step, this.f_24974_.m_20184_().f_82480_, dz * step);
            }
        }
    }
}
