/*
 * A thrown projectile that is drawn as the aero jelly item and leaves a pink dust trail. When it
 * hits a living entity it deals 8 damage and applies 600 ticks of JELLY_FREEZE. On any hit it
 * bursts into particles, plays two sounds and removes itself. The three constructors serve
 * registry creation, throwing by an owner and placing at coordinates.
 */
package com.drarelio.nightfall.entity.projectile;

import com.drarelio.nightfall.registry.NightfallEffects;
import com.drarelio.nightfall.registry.NightfallEntities;
import com.drarelio.nightfall.registry.NightfallItems;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import org.joml.Vector3f;

public class AeroJellyMissileEntity extends ThrowableItemProjectile {

    /**
     * The Vector3f holds RGB components in the 0–1 range, and 1.3 is the particle scale. The same
     * options are used for the trail and for the 35-particle impact burst.
     */
    private static final DustParticleOptions PINK_DUST = new DustParticleOptions(new Vector3f(1.0f, 0.41f, 0.71f), 1.3f);

    public AeroJellyMissileEntity(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public AeroJellyMissileEntity(Level level, LivingEntity owner) {
        super(NightfallEntities.AERO_JELLY_MISSILE.get(), owner, level);
    }

    public AeroJellyMissileEntity(Level level, double x, double y, double z) {
        super(NightfallEntities.AERO_JELLY_MISSILE.get(), x, y, z, level);
    }

    /**
     * The item the projectile is drawn as; the impact burst builds its item particles from the
     * same item.
     */
    @Override
    protected Item m_7881_() {
        return NightfallItems.AERO_JELLY.get();
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Trail particles are added only in the branch where f_46443_ is true, while the burst in
        // m_6532_ takes the opposite branch.
        if (m_9236_().f_46443_) {
            // Pink trail particles
            this.m_9236_().m_7106_(PINK_DUST, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0, 0.0, 0.0);
            // About 40% of calls add a second, slowly rising particle on top of the dust.
            if (this.f_19796_.m_188501_() < 0.4f) {
                this.m_9236_().m_7106_(ParticleTypes.f_123769_, this.m_20185_(), this.m_20186_(), this.m_20189_(), 0.0, 0.05, 0.0);
            }
        }
    }

    @Override
    protected void m_5790_(EntityHitResult result) {
        super.m_5790_(result);
        Entity target = result.m_82443_();
        // Non-living targets get neither damage nor effect, but the removal in m_6532_ does not
        // depend on the target type.
        if (target instanceof LivingEntity living) {
            // This entity is the direct source and m_19749_ the indirect one; the effect runs 600
            // ticks at amplifier 0, the lowest level.
            living.m_6469_(this.m_269291_().m_269390_(this, this.m_19749_()), 8.0f);
            living.m_7292_(new MobEffectInstance(NightfallEffects.JELLY_FREEZE.get(), 600, 0));
        }
    }

    @Override
    protected void m_6532_(HitResult result) {
        super.m_6532_(result);
        if (!m_9236_().f_46443_) {
            if (m_9236_() instanceof ServerLevel serverLevel) {
                // Burst particles on impact
                ItemParticleOption jellyParticle = new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(NightfallItems.AERO_JELLY.get()));
                // 25 item particles spread 0.3 on each axis and 35 dust particles spread 0.5, with
                // the last argument as the speed value.
                serverLevel.m_8767_(jellyParticle, this.m_20185_(), this.m_20186_(), this.m_20189_(), 25, 0.3, 0.3, 0.3, 0.15);
                serverLevel.m_8767_(PINK_DUST, this.m_20185_(), this.m_20186_(), this.m_20189_(), 35, 0.5, 0.5, 0.5, 0.1);
            }
            m_5496_(SoundEvents.f_12389_, 1.4f, 1.2f);
            m_5496_(SoundEvents.f_144205_, 1.5f, 0.8f);
            // Removal comes after the sounds so they still play at the impact position.
            m_146870_();
        }
    }
}
