// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.phys;

/** Where a projectile or ray hit. */
public abstract class HitResult {
    protected final Vec3 f_82445_;

    protected HitResult(Vec3 location) {
        this.f_82445_ = location;
    }

    /** getLocation */
    public Vec3 m_82450_() {
        return f_82445_;
    }
}
