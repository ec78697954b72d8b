// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.item;

/** How rare an item is; only tints its name in the game. */
public enum Rarity {
    COMMON, UNCOMMON, RARE, EPIC
}
