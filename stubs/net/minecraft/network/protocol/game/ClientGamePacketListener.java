// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.network.protocol.game;

/** The client side's handler of game packets; only used as a type argument. */
public interface ClientGamePacketListener {
}
