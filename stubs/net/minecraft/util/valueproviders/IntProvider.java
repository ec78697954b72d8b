// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.util.valueproviders;

/** Gives an int drawn from a range (block experience drops). */
public abstract class IntProvider {
}
