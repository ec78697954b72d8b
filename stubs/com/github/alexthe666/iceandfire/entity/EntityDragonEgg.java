// Stand-in for the host, written from the mod's calls; not the real class.
package com.github.alexthe666.iceandfire.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** A dragon egg lying in the world, remembering who placed it. */
public abstract class EntityDragonEgg extends LivingEntity {
    @Nullable
    private UUID ownerId;

    protected EntityDragonEgg(EntityType<? extends EntityDragonEgg> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder bakeAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22276_, 10.0D);
    }

    @Nullable
    public UUID getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(@Nullable UUID ownerId) {
        this.ownerId = ownerId;
    }

    /** Called when a player sets the egg down: it turns to face the player. */
    public void onPlayerPlace(Player player) {
        this.m_146922_(player.m_146908_() + 180F);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (ownerId != null) {
            tag.m_128362_("OwnerUUID", ownerId);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        ownerId = tag.m_128403_("OwnerUUID") ? tag.m_128342_("OwnerUUID") : null;
    }
}
