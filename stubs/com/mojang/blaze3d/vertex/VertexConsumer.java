// Stand-in for the host, written from the mod's calls; not the real class.
package com.mojang.blaze3d.vertex;

/** Receives the vertices a model draws; the stand-in's one sink is BufferBuilder. */
public interface VertexConsumer {
    /** One finished vertex: position, colour, texture coordinate, overlay, light and normal. */
    void vertex(float x, float y, float z, float red, float green, float blue, float alpha,
            float u, float v, int overlay, int light, float normalX, float normalY, float normalZ);
}
