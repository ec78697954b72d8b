// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.levelgen;

/** The noise state of world generation; the stand-in generates no terrain, so it holds nothing. */
public final class RandomState {
    public RandomState() {
    }
}
