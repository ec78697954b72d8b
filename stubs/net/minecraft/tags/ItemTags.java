// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    /** ARROWS: what a bow shoots */
    public static final TagKey<Item> f_13161_ = create(new ResourceLocation("minecraft", "arrows"));

    private ItemTags() {
    }

    /** Forge's create */
    public static TagKey<Item> create(ResourceLocation id) {
        return TagKey.m_203882_(Registries.f_256913_, id);
    }
}
