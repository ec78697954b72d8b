// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity;

/** Why a mob is being spawned. */
public enum MobSpawnType {
    NATURAL,
    CHUNK_GENERATION,
    SPAWNER,
    MOB_SUMMONED,
    SPAWN_EGG
}
