// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

/** The render layer chosen for each block, as client setup sets it. */
public final class ItemBlockRenderTypes {
    /** Stand-in only: what setRenderLayer recorded. */
    public static final Map<Block, RenderType> RENDER_LAYERS = new HashMap<>();

    private ItemBlockRenderTypes() {
    }

    public static void setRenderLayer(Block block, RenderType type) {
        RENDER_LAYERS.put(block, type);
    }
}
