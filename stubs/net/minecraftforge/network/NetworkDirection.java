// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_CLIENT
}
