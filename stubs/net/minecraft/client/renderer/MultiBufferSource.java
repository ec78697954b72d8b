// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.item.ItemStack;

/** Hands out one vertex consumer per render type. */
public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType renderType);

    /** The stand-in's source: keeps a recording buffer per render type, in the order asked for. */
    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();
        /** Name tags the renderers chose to show, as plain text. */
        public final List<String> nameTags = new ArrayList<>();
        /** Item stacks the renderers drew as items (e.g. thrown items), in order. */
        public final List<ItemStack> items = new ArrayList<>();

        @Override
        public VertexConsumer m_6299_(RenderType renderType) {
            return buffers.computeIfAbsent(renderType, type -> new BufferBuilder());
        }
    }
}
