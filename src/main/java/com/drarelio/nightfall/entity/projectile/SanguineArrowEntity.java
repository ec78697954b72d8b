package com.drarelio.nightfall.entity.projectile;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.drarelio.nightfall.entity.dragon.VampireDragonEntity;
import com.drarelio.nightfall.registry.NightfallEntities;
import com.drarelio.nightfall.registry.NightfallItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.network.NetworkHooks;

/**
 * Arrow projectile that applies a lingering "blood infection" to a tamed,
 * matured dragon (stage 5 or above) when it hits.
 */
public class SanguineArrowEntity extends AbstractArrow {

    /** Constructor taking the entity type. */
    public SanguineArrowEntity(EntityType<? extends AbstractArrow> entityType, Level level) {
        super(entityType, level);
    }

    /** Shooter-based constructor. */
    public SanguineArrowEntity(Level level, LivingEntity shooter) {
        super(NightfallEntities.SANGUINE_ARROW.get(), shooter, level);
    }

    /** Position-based constructor. */
    public SanguineArrowEntity(Level level, double x, double y, double z) {
        super(NightfallEntities.SANGUINE_ARROW.get(), x, y, z, level);
    }

    @Override
    protected ItemStack m_7941_() {
        return new ItemStack(NightfallItems.SANGUINE_ARROW.get());
    }

    /**
     * Marks a hit tamed dragon of stage 5 or above as blood infected for 30 minutes,
     * then applies the normal arrow hit.
     */
    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();

        // Only runs when m_5776_() is false and the target is an EntityDragonBase; any other
        // target gets just the normal hit below.
        if (!m_9236_().m_5776_() && target instanceof EntityDragonBase dragon) {
            // A dragon below stage 5, or one where m_21824_() is false, is left unmarked.
            if (dragon.m_21824_() && dragon.getDragonStage() >= 5) {
                // Apply blood infection: stored as a persistent NBT marker with expiry
                long durationMs = 30L * 60L * 1000L; // 30 minutes
                dragon.getPersistentData().m_128379_("NightfallBloodInfected", true);
                // The expiry is wall-clock time, so it keeps counting while the world is unloaded.
                // A second hit overwrites it, resetting the timer rather than adding 30 minutes
                // more.
                dragon.getPersistentData().m_128356_("NightfallInfectionExpiry",
                        System.currentTimeMillis() + durationMs);

                // Vampire dragons also track the infection themselves
                if (dragon instanceof VampireDragonEntity vDragon) {
                    // Gets the same duration that was written into the persistent data.
                    vDragon.applyBloodInfection(durationMs);
                }

                // Impact burst
                dragon.m_5496_(SoundEvents.f_12557_, 2.0f, 0.5f);
                if (m_9236_() instanceof ServerLevel serverLevel) {
                    // Particles are centred half of m_20206_() above m_20186_(); a height of 4.0
                    // puts them 2 blocks up.
                    serverLevel.m_8767_(ParticleTypes.f_123765_,
                            dragon.m_20185_(), dragon.m_20186_() + dragon.m_20206_() * 0.5, dragon.m_20189_(),
                            80, 2.0, 1.5, 2.0, 0.08);
                    serverLevel.m_8767_(ParticleTypes.f_123762_,
                            dragon.m_20185_(), dragon.m_20186_() + dragon.m_20206_() * 0.5, dragon.m_20189_(),
                            50, 1.5, 1.5, 1.5, 0.05);
                }
            }
        }

        // Always runs, so a marked dragon still takes the ordinary arrow hit.
        super.m_5790_(result);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        // Uses the Forge spawn packet so clients receive this custom arrow type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
