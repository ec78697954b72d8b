// Stand-in for the host, written from the mod's calls; not the real class.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

/** A stack of transforms; renderers push, change and pop the top entry. */
public class PoseStack {
    private final Deque<Pose> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Pose(new Matrix4f(), new Matrix3f()));
    }

    /** translate */
    public void m_85837_(double x, double y, double z) {
        stack.peek().pose.translate((float) x, (float) y, (float) z);
    }

    /** scale; the normal matrix takes the inverse so normals stay perpendicular */
    public void m_85841_(float x, float y, float z) {
        Pose top = stack.peek();
        top.pose.scale(x, y, z);
        if (x != 0 && y != 0 && z != 0) {
            top.normal.scale(1 / x, 1 / y, 1 / z);
        }
    }

    /** mulPose */
    public void m_252781_(Quaternionf rotation) {
        Pose top = stack.peek();
        top.pose.rotate(rotation);
        top.normal.rotate(rotation);
    }

    /** pushPose: a copy of the top entry */
    public void m_85836_() {
        Pose top = stack.peek();
        stack.push(new Pose(new Matrix4f(top.pose), new Matrix3f(top.normal)));
    }

    /** popPose */
    public void m_85849_() {
        if (stack.size() == 1) {
            throw new IllegalStateException("popPose without a matching pushPose");
        }
        stack.pop();
    }

    /** last: the current transform */
    public Pose m_85850_() {
        return stack.peek();
    }

    /** Stand-in only: how many entries the stack holds (1 when pushes and pops balance). */
    public int depth() {
        return stack.size();
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        /** pose */
        public Matrix4f m_252922_() {
            return pose;
        }

        /** normal */
        public Matrix3f m_252943_() {
            return normal;
        }
    }
}
