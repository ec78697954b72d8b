// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity;

/** What is moving an entity. */
public enum MoverType {
    SELF
}
