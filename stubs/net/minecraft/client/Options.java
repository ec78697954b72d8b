// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client;

/** The client options the mod reads. */
public class Options {
    /** hideGui: set when the player has hidden the HUD */
    public boolean f_92062_;
}
