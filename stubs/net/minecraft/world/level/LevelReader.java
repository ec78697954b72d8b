// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/** Read access to a level: blocks, heights, sky and collisions. */
public interface LevelReader extends BlockGetter {
    /** getHeight: one above the highest block of the column that counts for the heightmap type */
    int m_6924_(Heightmap.Types type, int x, int z);

    /** canSeeSky: nothing stands above the position */
    boolean m_45527_(BlockPos pos);

    /** isUnobstructed: no other entity overlaps the entity's box */
    boolean m_45784_(Entity entity);

    /** noCollision: no solid block inside the box */
    boolean m_45756_(Entity entity, AABB box);
}
