// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

/** An entity that is drawn as an item: the thrown-item renderer asks it which one. */
public interface ItemSupplier {
    /** getItem */
    ItemStack m_7846_();
}
