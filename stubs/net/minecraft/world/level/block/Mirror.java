// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.block;

/** How a structure is mirrored when placed. */
public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK
}
