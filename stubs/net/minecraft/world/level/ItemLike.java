// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Anything that stands for an item: items themselves and blocks (through their block item). */
public interface ItemLike {
    /** asItem */
    Item m_5456_();
}
