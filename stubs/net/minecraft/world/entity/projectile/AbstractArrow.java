// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * An arrow: flies with gravity, hurts what it hits by speed x base damage, and sticks in blocks
 * until it is picked up or has lain there a minute.
 */
public abstract class AbstractArrow extends Projectile {
    private static final double AIR_DRAG = 0.99;
    private static final double WATER_DRAG = 0.6;
    private static final double GRAVITY = 0.05;
    /** Ticks an arrow lies in the ground before it vanishes. */
    private static final int GROUND_LIFETIME = 1200;

    public AbstractArrow.Pickup f_36705_ = AbstractArrow.Pickup.DISALLOWED;
    protected boolean f_36703_;
    private int life;
    private double baseDamage = 2.0;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level) {
        this(type, level);
        this.m_6034_(x, y, z);
    }

    /** Starts at the shooter's eyes, owned by it; a player's arrow may be picked up again. */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, shooter.m_20185_(), shooter.m_20186_() + shooter.m_20192_() - 0.1, shooter.m_20189_(), level);
        this.m_5602_(shooter);
        if (shooter instanceof Player) {
            this.f_36705_ = AbstractArrow.Pickup.ALLOWED;
        }
    }

    /** The stack a player gets back on pickup. */
    protected abstract ItemStack m_7941_();

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.f_36703_) {
            if (++this.life >= GROUND_LIFETIME) {
                this.m_146870_();
            }
            return;
        }
        HitResult hit = this.findHitAlongMotion();
        if (hit != null) {
            this.m_6532_(hit);
        }
        if (this.m_213877_() || this.f_36703_) {
            return;
        }
        Vec3 motion = this.m_20184_();
        Vec3 next = this.m_20182_().m_82549_(motion);
        this.m_6034_(next.f_82479_, next.f_82480_, next.f_82481_);
        motion = motion.m_82490_(this.m_20069_() ? WATER_DRAG : AIR_DRAG);
        motion = motion.m_82520_(0.0, -GRAVITY, 0.0);
        this.m_20256_(motion);
        this.faceAlong(motion);
    }

    /** Deals ceil(speed x base damage) as an arrow from its owner; a blocked arrow bounces back. */
    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        double speed = this.m_20184_().m_82553_();
        int damage = (int) Math.ceil(Math.min(speed * this.baseDamage, Integer.MAX_VALUE));
        Entity owner = this.m_19749_();
        if (target.m_6469_(this.m_269291_().m_269418_(this, owner == null ? this : owner), (float) damage)) {
            if (target instanceof LivingEntity living) {
                this.m_7761_(living);
            }
            this.m_146870_();
        } else {
            this.m_20256_(this.m_20184_().m_82490_(-0.1));
        }
    }

    /** Sticks where it struck. */
    @Override
    protected void m_8060_(BlockHitResult result) {
        Vec3 at = result.m_82450_();
        this.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
        this.m_20256_(new Vec3(0.0, 0.0, 0.0));
        this.f_36703_ = true;
        this.life = 0;
    }

    /** playerTouch: an arrow lying in the ground whose pickup is allowed goes into the player's inventory. */
    @Override
    public void m_6123_(Player player) {
        if (!this.m_9236_().m_5776_() && this.f_36703_ && this.f_36705_ == AbstractArrow.Pickup.ALLOWED
                && player.m_150109_().m_36054_(this.m_7941_())) {
            this.m_146870_();
        }
    }

    /** Runs after the arrow hurt a living target. */
    protected void m_7761_(LivingEntity target) {
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        // Stored as raw bits in a long; the tag's long members are the ones relied on.
        tag.m_128356_("damage", Double.doubleToLongBits(this.baseDamage));
        tag.m_128379_("inGround", this.f_36703_);
        tag.m_128405_("pickup", this.f_36705_.ordinal());
        tag.m_128405_("life", this.life);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("damage")) {
            this.baseDamage = Double.longBitsToDouble(tag.m_128454_("damage"));
        }
        this.f_36703_ = tag.m_128471_("inGround");
        int pickup = tag.m_128451_("pickup");
        this.f_36705_ = AbstractArrow.Pickup.values()[Math.max(0, Math.min(pickup, 2))];
        this.life = tag.m_128451_("life");
    }

    public enum Pickup {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY
    }
}
