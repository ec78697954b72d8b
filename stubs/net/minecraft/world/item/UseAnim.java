// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.item;

/** The pose shown while an item is being used. */
public enum UseAnim {
    NONE, EAT, CROSSBOW
}
