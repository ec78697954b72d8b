// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.renderer.entity;

import org.joml.Vector4f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

/** Stand-in helper: one square of the given half-size in the current pose, for flat renderers. */
final class FlatQuad {
    private FlatQuad() {
    }

    static void draw(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float half) {
        float[][] corners = {{-half, -half, 0, 0}, {half, -half, 1, 0}, {half, half, 1, 1}, {-half, half, 0, 1}};
        for (float[] c : corners) {
            Vector4f p = poseStack.m_85850_().m_252922_().transform(new Vector4f(c[0], c[1], 0, 1));
            consumer.vertex(p.x, p.y, p.z, 1, 1, 1, 1, c[2], c[3], overlay, light, 0, 0, 1);
        }
    }
}
