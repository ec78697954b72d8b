// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.model.geom;

/** Offset and rotation of a model part relative to its parent. */
public final class PartPose {
    /** ZERO */
    public static final PartPose f_171404_ = new PartPose(0, 0, 0, 0, 0, 0);

    public final float x;
    public final float y;
    public final float z;
    public final float xRot;
    public final float yRot;
    public final float zRot;

    private PartPose(float x, float y, float z, float xRot, float yRot, float zRot) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.xRot = xRot;
        this.yRot = yRot;
        this.zRot = zRot;
    }

    /** offset */
    public static PartPose m_171419_(float x, float y, float z) {
        return new PartPose(x, y, z, 0, 0, 0);
    }

    /** offsetAndRotation */
    public static PartPose m_171423_(float x, float y, float z, float xRot, float yRot, float zRot) {
        return new PartPose(x, y, z, xRot, yRot, zRot);
    }
}
