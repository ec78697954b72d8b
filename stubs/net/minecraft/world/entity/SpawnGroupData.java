// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity;

/** Data shared by a group of mobs spawned together. */
public interface SpawnGroupData {
}
