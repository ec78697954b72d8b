// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    private BlockTags() {
    }

    /** Forge's create */
    public static TagKey<Block> create(ResourceLocation id) {
        return TagKey.m_203882_(Registries.f_256747_, id);
    }
}
