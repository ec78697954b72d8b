// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.network.protocol;

/** A packet for a listener of type T (the spawn packet an entity hands out). */
public interface Packet<T> {
}
