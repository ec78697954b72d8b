// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity;

/** Spawn category of an entity type. */
public enum MobCategory {
    MONSTER,
    CREATURE,
    AMBIENT,
    MISC
}
