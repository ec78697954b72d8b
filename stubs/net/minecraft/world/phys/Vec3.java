// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;

/** An immutable point or vector of doubles. */
public class Vec3 {
    /** ZERO */
    public static final Vec3 f_82478_ = new Vec3(0.0, 0.0, 0.0);

    /** x */
    public final double f_82479_;
    /** y */
    public final double f_82480_;
    /** z */
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    /** atCenterOf: the middle of the block */
    public static Vec3 m_82512_(Vec3i pos) {
        return new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
    }

    /** add */
    public Vec3 m_82520_(double x, double y, double z) {
        return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z);
    }

    /** add */
    public Vec3 m_82549_(Vec3 v) {
        return m_82520_(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    /** subtract */
    public Vec3 m_82546_(Vec3 v) {
        return m_82520_(-v.f_82479_, -v.f_82480_, -v.f_82481_);
    }

    /** scale */
    public Vec3 m_82490_(double factor) {
        return new Vec3(f_82479_ * factor, f_82480_ * factor, f_82481_ * factor);
    }

    /** multiply per axis */
    public Vec3 m_82542_(double x, double y, double z) {
        return new Vec3(f_82479_ * x, f_82480_ * y, f_82481_ * z);
    }

    /** dot */
    public double m_82526_(Vec3 v) {
        return f_82479_ * v.f_82479_ + f_82480_ * v.f_82480_ + f_82481_ * v.f_82481_;
    }

    /** lengthSqr */
    public double m_82556_() {
        return m_82526_(this);
    }

    /** length */
    public double m_82553_() {
        return Math.sqrt(m_82556_());
    }

    /** normalize: a very short vector gives ZERO */
    public Vec3 m_82541_() {
        double len = m_82553_();
        return len < 1.0E-4 ? f_82478_ : new Vec3(f_82479_ / len, f_82480_ / len, f_82481_ / len);
    }

    /** distanceToSqr */
    public double m_82557_(Vec3 v) {
        return v.m_82546_(this).m_82556_();
    }

    /** distanceTo */
    public double m_82554_(Vec3 v) {
        return Math.sqrt(m_82557_(v));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3 v && Double.compare(v.f_82479_, f_82479_) == 0
                && Double.compare(v.f_82480_, f_82480_) == 0 && Double.compare(v.f_82481_, f_82481_) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(f_82479_) * 961 + Double.hashCode(f_82480_) * 31 + Double.hashCode(f_82481_);
    }

    @Override
    public String toString() {
        return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")";
    }
}
