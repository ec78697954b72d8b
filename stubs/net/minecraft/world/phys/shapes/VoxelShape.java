// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

/** A block's collision shape; the stand-in knows only a full cube or nothing. */
public final class VoxelShape {
    private final AABB bounds;

    VoxelShape(AABB bounds) {
        this.bounds = bounds;
    }

    /** isEmpty */
    public boolean m_83281_() {
        return bounds == null;
    }
}
