/*
 * Models a stationary corpse that a player can harvest once for a single Sanguine Fang. A synced
 * boolean, HARVESTED, holds the state. m_8097_ starts it at false, the player-interaction method
 * sets it to true on the server side, and the two tag methods write and read it under the key
 * "Harvested", so a harvested corpse stays harvested across save and load. The entity refuses
 * every damage call and builds its spawn packet through Forge's NetworkHooks.
 */
package com.drarelio.nightfall.entity.boss;

import com.drarelio.nightfall.registry.NightfallEntities;
import com.drarelio.nightfall.registry.NightfallItems;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class BloodWyrmCorpseEntity extends Entity {
    /**
     * This boolean entry is registered against this class so its value lives in the entity's
     * synced data rather than in a plain field; isHarvested and setHarvested wrap it for the rest
     * of the class.
     */
    public static final EntityDataAccessor<Boolean> HARVESTED = SynchedEntityData
            .m_135353_(BloodWyrmCorpseEntity.class, EntityDataSerializers.f_135035_);

    public BloodWyrmCorpseEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        this.f_19850_ = true;
    }

    public BloodWyrmCorpseEntity(Level level, double x, double y, double z) {
        this(NightfallEntities.BLOOD_WYRM_CORPSE.get(), level);
        // Chains to the registry-typed constructor first, then places the new corpse at the given
        // coordinates.
        this.m_6034_(x, y, z);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(HARVESTED, false);
    }

    public boolean isHarvested() {
        return this.f_19804_.m_135370_(HARVESTED);
    }

    public void setHarvested(boolean harvested) {
        this.f_19804_.m_135381_(HARVESTED, harvested);
    }

    @Override
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        // State changes and the drop happen only when m_5776_ on the level is false; otherwise
        // control skips to the final return.
        if (!this.m_9236_().m_5776_()) {
            if (!isHarvested()) {
                // The flag is set before the drop, so the check above fails on any later
                // interaction and each corpse gives exactly one fang.
                setHarvested(true);

                // Drop the Sanguine Fang
                ItemStack stack = new ItemStack(NightfallItems.SANGUINE_FANG.get(), 1);
                // The fang spawns one block above the corpse, e.g. a corpse at y 64 drops it at y
                // 65.
                ItemEntity itemEntity = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_() + 1, this.m_20189_(), stack);
                this.m_9236_().m_7967_(itemEntity);

                // Play a sound effect
                this.m_5496_(SoundEvents.f_12019_, 1.5F, 0.8F);

                // Send feedback to the player
                player.m_5661_(Component.m_237115_("message.nightfall.harvested_sanguine_fang"), true); // Action bar message

                return InteractionResult.SUCCESS;
            } else {
                // Feedback message when already harvested
                player.m_5661_(Component.m_237115_("message.nightfall.corpse_already_harvested"), true); // Action bar message
                // A corpse that is already harvested still returns CONSUME rather than passing,
                // after the already-harvested message is sent.
                return InteractionResult.CONSUME;
            }
        }
        return InteractionResult.m_19078_(this.m_9236_().m_5776_());
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Ignores every source and amount by returning false.
        return false;
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        // The flag is read only if the tag has the key, so a tag without it keeps the false
        // default from m_8097_.
        if (compound.m_128441_("Harvested")) {
            this.setHarvested(compound.m_128471_("Harvested"));
        }
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        // Written under the same "Harvested" key that m_7378_ reads back.
        compound.m_128379_("Harvested", this.isHarvested());
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return net.minecraftforge.network.NetworkHooks.getEntitySpawningPacket(this);
    }
}
