// Stand-in for the host, written from the mod's calls; not the real class.
package com.github.alexthe666.iceandfire.entity.util;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.AbstractVillager;

/** Checks the dragons use when choosing prey. */
public final class DragonUtils {
    private DragonUtils() {
    }

    public static boolean isVillager(Entity entity) {
        return entity instanceof AbstractVillager;
    }

    /** True when the entity's type is listed in the given entity-type tag. */
    public static boolean isDragonTargetable(Entity entity, TagKey<EntityType<?>> tag) {
        return entity.m_6095_().m_204039_(tag);
    }
}
