// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.network.syncher;

/** Names the kind of value a synched entry holds. */
public interface EntityDataSerializer<T> {
}
