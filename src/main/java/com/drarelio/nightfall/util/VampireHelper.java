package com.drarelio.nightfall.util;

import com.drarelio.nightfall.entity.boss.RobertEntity;
import com.drarelio.nightfall.entity.stag.DevilStagEntity;
import com.drarelio.nightfall.tag.NightfallTags;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;

/**
 * Vampire family detection utilities.
 *
 * Vampire family membership is decided by the nightfall:vampire_family entity type tag,
 * plus Nightfall's own devil stag and Robert entities.
 */
public class VampireHelper {

    /**
     * Null returns false. The instanceof checks come before the tag lookup, so these two entities
     * count even when the tag data leaves them out.
     */
    public static boolean isVampireFamily(Entity entity) {
        if (entity == null) return false;
        // Devil stags and Robert always count as vampire family
        if (entity instanceof DevilStagEntity) return true;
        if (entity instanceof RobertEntity) return true;
        return entity.m_6095_().m_204039_(NightfallTags.EntityTypes.VAMPIRE_FAMILY);
    }

    /**
     * Null returns false. The result does not depend on the vampire family tag.
     */
    public static boolean isUndead(LivingEntity entity) {
        if (entity == null) return false;
        return entity.m_6336_() == MobType.f_21641_;
    }
}
