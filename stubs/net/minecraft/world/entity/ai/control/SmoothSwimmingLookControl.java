// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

/** A look control for swimmers; the head may turn at most this far from the body. */
public class SmoothSwimmingLookControl extends LookControl {
    private final int maxYRotFromCenter;

    public SmoothSwimmingLookControl(Mob mob, int maxYRotFromCenter) {
        super(mob);
        this.maxYRotFromCenter = maxYRotFromCenter;
    }

    @Override
    public void m_8128_() {
        super.m_8128_();
        float body = this.f_24937_.f_20883_;
        float offset = wrapDegrees(this.f_24937_.f_20885_ - body);
        offset = Math.max(-this.maxYRotFromCenter, Math.min(this.maxYRotFromCenter, offset));
        this.f_24937_.f_20885_ = body + offset;
    }

    private static float wrapDegrees(float degrees) {
        float wrapped = degrees % 360.0F;
        if (wrapped >= 180.0F) {
            wrapped -= 360.0F;
        }
        if (wrapped < -180.0F) {
            wrapped += 360.0F;
        }
        return wrapped;
    }
}
