/*
 * Models a stationary dragon corpse that a player can harvest once for a single Blood Wyrm Egg.
 * The synced HARVESTED boolean starts false in m_8097_ and is set true on the first server-side
 * interaction. It is then saved and loaded under the tag key "Harvested", so an emptied corpse
 * stays empty after a reload. Every damage call is refused, and the spawn packet comes from
 * Forge's NetworkHooks.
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

public class InfectedDragonCorpseEntity extends Entity {
    /**
     * The flag is kept as a registered synced-data entry for this class rather than as a field;
     * isHarvested and setHarvested are the wrappers the rest of the class goes through.
     */
    public static final EntityDataAccessor<Boolean> HARVESTED = SynchedEntityData
            .m_135353_(InfectedDragonCorpseEntity.class, EntityDataSerializers.f_135035_);

    public InfectedDragonCorpseEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        this.f_19850_ = true;
    }

    public InfectedDragonCorpseEntity(Level level, double x, double y, double z) {
        this(NightfallEntities.INFECTED_DRAGON_CORPSE.get(), level);
        // Delegates to the constructor that takes the registered entity type, then sets the
        // position to the given coordinates.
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
        // All work below happens only when the level's m_5776_ is false; when it is true, the
        // method goes straight to the last return.
        if (!this.m_9236_().m_5776_()) {
            if (!isHarvested()) {
                // Marking the corpse first means any repeat interaction takes the else branch, so
                // at most one egg comes from each corpse.
                setHarvested(true);

                // Drop the Blood Wyrm Egg
                ItemStack stack = new ItemStack(NightfallItems.BLOOD_WYRM_EGG.get(), 1);
                // The egg appears one block above the corpse's own position, e.g. y 70 for a
                // corpse at y 69.
                ItemEntity itemEntity = new ItemEntity(this.m_9236_(), this.m_20185_(), this.m_20186_() + 1, this.m_20189_(), stack);
                this.m_9236_().m_7967_(itemEntity);

                // Play a sound effect
                this.m_5496_(SoundEvents.f_12019_, 1.5F, 0.8F);

                // Send feedback to the player
                player.m_5661_(Component.m_237115_("message.nightfall.harvested_blood_wyrm_egg"), true); // Action bar message

                return InteractionResult.SUCCESS;
            } else {
                // Feedback message when already harvested
                player.m_5661_(Component.m_237115_("message.nightfall.corpse_already_harvested"), true); // Action bar message
                // Repeat interactions return CONSUME rather than SUCCESS once the
                // already-harvested message has been sent.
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
        // Rejects damage of any source and amount by always returning false.
        return false;
    }

    @Override
    protected void m_7378_(CompoundTag compound) {
        // The key check keeps the default false from m_8097_ when a tag lacks "Harvested".
        if (compound.m_128441_("Harvested")) {
            this.setHarvested(compound.m_128471_("Harvested"));
        }
    }

    @Override
    protected void m_7380_(CompoundTag compound) {
        // Stores the flag under the same key that m_7378_ looks for.
        compound.m_128379_("Harvested", this.isHarvested());
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return net.minecraftforge.network.NetworkHooks.getEntitySpawningPacket(this);
    }
}
