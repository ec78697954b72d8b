// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.animal;

/** An animal that can be flying or not. */
public interface FlyingAnimal {
}
