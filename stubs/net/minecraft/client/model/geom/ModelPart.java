// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.model.geom;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

/** A baked node of a model: its own boxes, named children and a pose the animation code sets. */
public final class ModelPart {
    /** x, y, z: pivot offset from the parent, in pixels */
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    /** xRot, yRot, zRot in radians */
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    /** xScale, yScale, zScale */
    public float f_233553_ = 1.0F;
    public float f_233554_ = 1.0F;
    public float f_233555_ = 1.0F;
    /** visible */
    public boolean f_104207_ = true;

    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private PartPose initialPose = PartPose.f_171404_;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = List.copyOf(cubes);
        this.children = Collections.unmodifiableMap(children);
    }

    /** getChild: a missing name is a broken mesh, so it fails loudly. */
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** getAllParts: this part and every descendant. */
    public Stream<ModelPart> m_171331_() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(ModelPart::m_171331_));
    }

    /** resetPose: back to the pose the part was baked with. */
    public void m_233569_() {
        loadPose(initialPose);
        f_233553_ = 1.0F;
        f_233554_ = 1.0F;
        f_233555_ = 1.0F;
    }

    /** Stand-in only: sets both the baked pose and the current pose (used when baking). */
    public void setInitialPose(PartPose pose) {
        this.initialPose = pose;
        loadPose(pose);
    }

    /** Stand-in only: copies another part's current pose onto this one. */
    public void copyFrom(ModelPart other) {
        f_104200_ = other.f_104200_;
        f_104201_ = other.f_104201_;
        f_104202_ = other.f_104202_;
        f_104203_ = other.f_104203_;
        f_104204_ = other.f_104204_;
        f_104205_ = other.f_104205_;
        f_233553_ = other.f_233553_;
        f_233554_ = other.f_233554_;
        f_233555_ = other.f_233555_;
    }

    /** Stand-in only: the names of the direct children, in mesh order. */
    public java.util.Set<String> childNames() {
        return children.keySet();
    }

    /** Stand-in only: how many boxes this part itself holds. */
    public int cubeCount() {
        return cubes.size();
    }

    private void loadPose(PartPose pose) {
        f_104200_ = pose.x;
        f_104201_ = pose.y;
        f_104202_ = pose.z;
        f_104203_ = pose.xRot;
        f_104204_ = pose.yRot;
        f_104205_ = pose.zRot;
    }

    /** render with a tint: a hidden part hides its children too. */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay,
            float red, float green, float blue, float alpha) {
        if (!f_104207_ || (cubes.isEmpty() && children.isEmpty())) {
            return;
        }
        poseStack.m_85836_();
        // Pixels to blocks, then rotate Z, Y, X about the pivot, then the part's own scale.
        poseStack.m_85837_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) {
            poseStack.m_252781_(new org.joml.Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
        if (f_233553_ != 1 || f_233554_ != 1 || f_233555_ != 1) {
            poseStack.m_85841_(f_233553_, f_233554_, f_233555_);
        }
        PoseStack.Pose pose = poseStack.m_85850_();
        for (Cube cube : cubes) {
            cube.emit(pose.m_252922_(), pose.m_252943_(), consumer, light, overlay, red, green, blue, alpha);
        }
        for (ModelPart child : children.values()) {
            child.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
        }
        poseStack.m_85849_();
    }

    /** One baked box in pixel units; drawn as its eight corners. */
    public static final class Cube {
        private final float minX, minY, minZ, maxX, maxY, maxZ;
        private final float u, v;

        public Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ, float u, float v) {
            this.minX = minX;
            this.minY = minY;
            this.minZ = minZ;
            this.maxX = maxX;
            this.maxY = maxY;
            this.maxZ = maxZ;
            this.u = u;
            this.v = v;
        }

        void emit(Matrix4f pose, Matrix3f normalMatrix, VertexConsumer consumer, int light, int overlay,
                float red, float green, float blue, float alpha) {
            Vector3f normal = normalMatrix.transform(new Vector3f(0, 1, 0));
            for (int corner = 0; corner < 8; corner++) {
                float x = (corner & 1) == 0 ? minX : maxX;
                float y = (corner & 2) == 0 ? minY : maxY;
                float z = (corner & 4) == 0 ? minZ : maxZ;
                Vector4f p = pose.transform(new Vector4f(x / 16.0F, y / 16.0F, z / 16.0F, 1.0F));
                consumer.vertex(p.x, p.y, p.z, red, green, blue, alpha, u, v, overlay, light,
                        normal.x, normal.y, normal.z);
            }
        }
    }
}
