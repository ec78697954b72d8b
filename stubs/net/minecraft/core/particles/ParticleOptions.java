// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.core.particles;

/** What a spawned particle is: its type and any parameters. */
public interface ParticleOptions {
}
