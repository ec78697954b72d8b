// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world;

/** Local difficulty handed to finalizeSpawn. */
public class DifficultyInstance {
}
