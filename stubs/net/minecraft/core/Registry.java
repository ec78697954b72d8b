// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** A registry of data values, reached through RegistryAccess. */
public interface Registry<T> {
    /** getHolderOrThrow */
    Holder.Reference<T> m_246971_(ResourceKey<T> key);
}
