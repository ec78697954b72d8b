// Stand-in for the host, written from the mod's calls; not the real class.
package com.mojang.math;

import org.joml.Quaternionf;

/** A rotation axis that turns angles into quaternions. */
@FunctionalInterface
public interface Axis {
    /** YP: the positive Y axis */
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);

    /** rotation, in radians */
    Quaternionf m_252961_(float radians);

    /** rotationDegrees */
    default Quaternionf m_252977_(float degrees) {
        return m_252961_((float) Math.toRadians(degrees));
    }
}
