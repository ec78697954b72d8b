// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** A plain farm animal of the host: prey that is neither a monster nor of the vampire family. */
public class Cow extends Animal {
    /** Stand-in only: its type, minecraft:cow, registered with plain mob attributes when this class loads. */
    public static final EntityType<Cow> TYPE = EntityType.Builder.<Cow>m_20704_(Cow::new, MobCategory.CREATURE)
            .m_20699_(0.9F, 1.4F).m_20712_("cow");

    static {
        ForgeRegistries.ENTITY_TYPES.register("cow", TYPE);
        DefaultAttributes.put(TYPE, Mob.m_21552_().m_22265_());
    }

    public Cow(EntityType<? extends Cow> type, Level level) {
        super(type, level);
    }

    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        return null;
    }
}
