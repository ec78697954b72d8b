// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

/** Something that can have an owner, known by UUID. */
public interface OwnableEntity {
    /** getOwnerUUID */
    @Nullable
    UUID m_21805_();

    /** level */
    Level m_9236_();

    /** getOwner: the owner when it is a living entity in this (server) level */
    @Nullable
    default LivingEntity m_269323_() {
        UUID owner = m_21805_();
        if (owner != null && m_9236_() instanceof ServerLevel serverLevel) {
            return serverLevel.m_8791_(owner) instanceof LivingEntity living ? living : null;
        }
        return null;
    }
}
