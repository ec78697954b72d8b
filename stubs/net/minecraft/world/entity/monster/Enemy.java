// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.monster;

/** Marks hostile creatures. */
public interface Enemy {
}
