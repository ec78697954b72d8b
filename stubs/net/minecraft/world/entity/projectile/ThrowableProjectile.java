// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** A thrown thing: flies by its motion with light gravity and drag, and acts on what it hits. */
public abstract class ThrowableProjectile extends Projectile {
    private static final double AIR_DRAG = 0.99;
    private static final double WATER_DRAG = 0.8;

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, double x, double y, double z,
            Level level) {
        this(type, level);
        this.m_6034_(x, y, z);
    }

    /** Starts at the thrower's eyes, owned by it. */
    protected ThrowableProjectile(EntityType<? extends ThrowableProjectile> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20186_() + shooter.m_20192_() - 0.1, shooter.m_20189_(), level);
        this.m_5602_(shooter);
    }

    /** Downward pull per tick. */
    protected float m_7139_() {
        return 0.03F;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        HitResult hit = this.findHitAlongMotion();
        if (hit != null) {
            this.m_6532_(hit);
        }
        if (this.m_213877_()) {
            return;
        }
        Vec3 motion = this.m_20184_();
        Vec3 next = this.m_20182_().m_82549_(motion);
        this.m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
        motion = motion.m_82490_(this.m_20069_() ? WATER_DRAG : AIR_DRAG);
        motion = motion.m_82520_(0.0, -this.m_7139_(), 0.0);
        this.m_20256_(motion);
        this.faceAlong(motion);
    }
}
