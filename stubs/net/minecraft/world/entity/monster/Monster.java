// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/** Hostile mobs, with the monster spawn rules. */
public abstract class Monster extends PathfinderMob implements Enemy {
    /** Base experience a monster gives. */
    private static final int MONSTER_XP = 5;

    protected Monster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.f_21364_ = MONSTER_XP;
    }

    /** The mob attributes plus attack damage (base 2). */
    public static AttributeSupplier.Builder m_33035_() {
        return Mob.m_21552_().m_22268_(Attributes.f_22281_, 2.0);
    }

    /**
     * Dark enough to spawn: there is no light engine here, so a spot is dark when it is night or
     * when the spot cannot see the sky.
     */
    public static boolean m_219009_(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
        Level world = level.m_6018_();
        return !world.m_46461_() || !level.m_45527_(pos);
    }

    /** Dark enough, then the general mob spawn rules. */
    public static boolean m_219013_(EntityType<? extends Monster> type, ServerLevelAccessor level,
            MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        return m_219009_(level, pos, random) && Mob.m_217057_(type, level, spawnType, pos, random);
    }
}
