// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** A mob that finds its way on foot; the stand-in adds nothing the mod reads. */
public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }
}
