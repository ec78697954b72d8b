// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

/** Collects the boxes of one part, each with the texture offset current when added. */
public class CubeListBuilder {
    /** One box as listed: origin, size, growth and texture offset. */
    public record Box(float x, float y, float z, float width, float height, float depth, float grow,
            int u, int v) {
    }

    private final List<Box> boxes = new ArrayList<>();
    private int u;
    private int v;

    /** create */
    public static CubeListBuilder m_171558_() {
        return new CubeListBuilder();
    }

    /** texOffs */
    public CubeListBuilder m_171514_(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    /** mirror */
    public CubeListBuilder m_171480_() {
        return m_171555_(true);
    }

    /** mirror(boolean) */
    public CubeListBuilder m_171555_(boolean mirror) {
        return this;
    }

    /** addBox without growth */
    public CubeListBuilder m_171481_(float x, float y, float z, float width, float height, float depth) {
        boxes.add(new Box(x, y, z, width, height, depth, 0.0F, u, v));
        return this;
    }

    /** addBox with a deformation */
    public CubeListBuilder m_171488_(float x, float y, float z, float width, float height, float depth,
            CubeDeformation deformation) {
        boxes.add(new Box(x, y, z, width, height, depth, deformation.grow, u, v));
        return this;
    }

    /** Stand-in only: the boxes listed so far. */
    public List<Box> boxes() {
        return List.copyOf(boxes);
    }
}
