// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.npc;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** A villager of the host; here only a mob that others may target. */
public class Villager extends AbstractVillager {
    /** Stand-in only: its type, minecraft:villager, registered with plain mob attributes when this class loads. */
    public static final EntityType<Villager> TYPE = EntityType.Builder.<Villager>m_20704_(Villager::new, MobCategory.MISC)
            .m_20699_(0.6F, 1.95F).m_20712_("villager");

    static {
        ForgeRegistries.ENTITY_TYPES.register("villager", TYPE);
        DefaultAttributes.put(TYPE, Mob.m_21552_().m_22265_());
    }

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        return null;
    }
}
