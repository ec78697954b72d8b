// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
