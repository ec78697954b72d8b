// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.pathfinder;

/** Kinds of path cell; a mob's malus per kind is how much it avoids it (-1: never). */
public enum BlockPathTypes {
    WATER,
    DANGER_OTHER,
    DAMAGE_OTHER
}
