/*
 * Egg entity that hatches into a tamed vampire dragon when a player interacts with it holding a
 * Heart of the Night, and turns back into a dropped egg item when damaged. The three constructors
 * chain down to the type-taking one, and the positional one sets coordinates after the registry
 * type has been resolved. On hatching, the interaction handler spends the item, spawns and
 * configures the dragon at the egg's position, plays effects, and then removes the egg. The damage
 * handler drops one egg item and removes the entity, but skips all of this once m_213877_ is true.
 */
package com.drarelio.nightfall.entity.dragon;

import com.github.alexthe666.iceandfire.entity.EntityDragonEgg;
import com.drarelio.nightfall.registry.NightfallEntities;
import com.drarelio.nightfall.registry.NightfallItems;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

/**
 * The egg form of a vampire dragon. Hatches into a tamed Blood Wyrm when
 * a player uses a Heart of the Night on it.
 */
public class BloodWyrmEggEntity extends EntityDragonEgg
{

    public BloodWyrmEggEntity(EntityType<? extends EntityDragonEgg> type, Level level)
    {
        super(type, level);
    }

    public BloodWyrmEggEntity(Level level)
    {
        this(NightfallEntities.BLOOD_WYRM_EGG_ENTITY.get(), level);
    }

    public BloodWyrmEggEntity(Level level, double x, double y, double z)
    {
        this(level);
        this.m_6034_(x, y, z);
    }

    @Override
    public boolean m_6052_()
    {
        return false;
    }

    @Override
    public boolean m_8077_()
    {
        return false;
    }

    @Override
    public boolean m_6094_()
    {
        return false;
    }

    @Override
    protected void m_7324_(Entity entity) {}

    @Override
    public boolean m_6087_()
    {
        // Unlike the three overrides above, which return false, this one follows m_213877_ and
        // turns false once the egg is gone.
        return !this.m_213877_();
    }

    /**
     * Using a Heart of the Night hatches the egg; any other item only shows a hint message.
     */
    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand)
    {
        ItemStack held = player.m_21120_(hand);

        // Matching is by item, so any count of Heart of the Night qualifies; every other stack,
        // empty ones included, falls through to the hint message.
        if (held.m_150930_(NightfallItems.HEART_OF_THE_NIGHT.get()))
        {
            if (!m_9236_().m_5776_())
            {
                // One heart is shrunk from the stack before the dragon is created, unless m_7500_
                // holds for the player, so the heart is spent even when the factory returns null.
                if (!player.m_7500_())
                {
                    held.m_41774_(1);
                }

                // Hatch the egg into a Blood Wyrm
                VampireDragonEntity wyrm = NightfallEntities.VAMPIRE_DRAGON.get().m_20615_(m_9236_());
                // If the factory returns null, no dragon appears, but the sounds, particles,
                // message and egg removal below still run.
                if (wyrm != null)
                {
                    // The dragon is placed on the egg's coordinates, facing the player's yaw with
                    // zero pitch.
                    wyrm.m_7678_(m_20185_(), m_20186_(), m_20189_(), player.m_146908_(), 0f);
                    // The flag and the growth are applied before updateBloodWyrmStats, and the
                    // dragon is added to the level only after all of this setup.
                    wyrm.setBloodWyrm(true);
                    wyrm.m_21828_(player);
                    wyrm.growDragon(1);
                    wyrm.updateBloodWyrmStats();
                    m_9236_().m_7967_(wyrm);
                }

                // Epic hatching effects
                m_9236_().m_5594_(null, m_20183_(),
                        SoundEvents.f_12535_, SoundSource.BLOCKS, 1.5f, 0.8f);
                // A second, higher-pitched sound (1.3 against 0.8) plays in a different sound
                // category.
                m_9236_().m_5594_(null, m_20183_(),
                        SoundEvents.f_11894_, SoundSource.HOSTILE, 1.2f, 1.3f);

                // Both bursts are centred 0.4 above the egg: 50 dust particles of colour (0.85,
                // 0.05, 0.15) at scale 2.0 spread 0.6 per axis, then 20 accent particles spread
                // 0.4.
                if (m_9236_() instanceof ServerLevel serverLevel)
                {
                    // Dark crimson burst
                    serverLevel.m_8767_(
                            new DustParticleOptions(new Vector3f(0.85f, 0.05f, 0.15f), 2.0f),
                            m_20185_(), m_20186_() + 0.4, m_20189_(),
                            50, 0.6, 0.6, 0.6, 0.1);
                    // Accent particles
                    serverLevel.m_8767_(ParticleTypes.f_123777_,
                            m_20185_(), m_20186_() + 0.4, m_20189_(),
                            20, 0.4, 0.4, 0.4, 0.05);
                }

                player.m_5661_(
                        Component.m_237115_("message.nightfall.blood_wyrm_hatched"), true);
                // The egg is removed last, after every use of its position.
                this.m_146870_();
            }
            // The hatch and hint paths return the same result, derived from the level's m_5776_
            // check.
            return InteractionResult.m_19078_(m_9236_().m_5776_());
        }

        if (!m_9236_().m_5776_())
        {
            player.m_5661_(
                    Component.m_237115_("message.nightfall.egg_needs_heart"), true);
        }
        return InteractionResult.m_19078_(m_9236_().m_5776_());
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount)
    {
        // Breaking the egg drops a new Blood Wyrm Egg item
        if (!m_9236_().m_5776_() && !m_213877_())
        {
            // Any source and any amount breaks the egg, since the amount is never read; the method
            // returns true only when this branch runs.
            m_5496_(SoundEvents.f_12442_, 1.0f, 1.2f);
            ItemStack eggStack = new ItemStack(NightfallItems.BLOOD_WYRM_EGG.get(), 1);
            ItemEntity drop = new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), eggStack);
            m_9236_().m_7967_(drop);
            this.m_146870_();
            return true;
        }
        return false;
    }
}
