// Stand-in for the host, written from the mod's calls; not the real class.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;

/**
 * The dragon library's tamable sea horse: here only a tamable sea creature, one of the kinds the
 * zombie shark leaves alone by class name. Its type gets plain mob attributes when this class loads.
 */
public class EntityHippocampus extends TamableAnimal {
    public static final EntityType<EntityHippocampus> TYPE =
            EntityType.Builder.<EntityHippocampus>m_20704_(EntityHippocampus::new, MobCategory.CREATURE)
                    .m_20699_(1.7F, 1.7F).m_20712_("iceandfire:hippocampus");

    static {
        DefaultAttributes.put(TYPE, Mob.m_21552_().m_22265_());
    }

    public EntityHippocampus(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        return null;
    }
}
