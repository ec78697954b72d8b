// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.model;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.world.entity.LivingEntity;

/** A two-armed, two-legged model whose seven parts are found by their usual names. */
public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    /** head, hat, body, rightArm, leftArm, rightLeg, leftLeg */
    public final ModelPart f_102808_;
    public final ModelPart f_102809_;
    public final ModelPart f_102810_;
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;
    public final ModelPart f_102813_;
    public final ModelPart f_102814_;

    public HumanoidModel(ModelPart root) {
        this.f_102808_ = root.m_171324_("head");
        this.f_102809_ = root.m_171324_("hat");
        this.f_102810_ = root.m_171324_("body");
        this.f_102811_ = root.m_171324_("right_arm");
        this.f_102812_ = root.m_171324_("left_arm");
        this.f_102813_ = root.m_171324_("right_leg");
        this.f_102814_ = root.m_171324_("left_leg");
    }

    /**
     * createMesh: an 8-pixel head with a slightly larger hat over it, a 12-pixel body, and arms
     * and legs of 4x12x4, all lowered by yOffset; grow inflates every box.
     */
    public static MeshDefinition m_170681_(CubeDeformation grow, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0)
                .m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, grow), PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0)
                .m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(grow.grow() + 0.5F)),
                PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16)
                .m_171488_(-4.0F, 0.0F, -2.0F, 8.0F, 12.0F, 4.0F, grow), PartPose.m_171419_(0.0F, yOffset, 0.0F));
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16)
                .m_171488_(-3.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, grow), PartPose.m_171419_(-5.0F, 2.0F + yOffset, 0.0F));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171480_()
                .m_171488_(-1.0F, -2.0F, -2.0F, 4.0F, 12.0F, 4.0F, grow), PartPose.m_171419_(5.0F, 2.0F + yOffset, 0.0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16)
                .m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, grow), PartPose.m_171419_(-1.9F, 12.0F + yOffset, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_()
                .m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 12.0F, 4.0F, grow), PartPose.m_171419_(1.9F, 12.0F + yOffset, 0.0F));
        return mesh;
    }

    private List<ModelPart> parts() {
        return List.of(f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_);
    }

    /** setupAnim: the head looks where the entity looks; arms and legs swing in opposite pairs. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch) {
        float toRadians = (float) Math.PI / 180F;
        f_102808_.f_104204_ = netHeadYaw * toRadians;
        f_102808_.f_104203_ = headPitch * toRadians;
        f_102809_.copyFrom(f_102808_);
        float swing = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
        f_102811_.f_104203_ = -swing;
        f_102812_.f_104203_ = swing;
        f_102813_.f_104203_ = swing * 1.4F;
        f_102814_.f_104203_ = -swing * 1.4F;
        if (f_102608_ > 0) {
            // A swing raises the right arm forward and back once over the attack.
            f_102811_.f_104203_ -= (float) Math.sin(f_102608_ * Math.PI) * 1.2F;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        for (ModelPart part : parts()) {
            part.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
        }
    }

    /** copyPropertiesTo: the other model takes this one's swing and the pose of every part. */
    public void m_102872_(HumanoidModel<T> other) {
        other.f_102608_ = this.f_102608_;
        List<ModelPart> mine = parts();
        List<ModelPart> theirs = other.parts();
        for (int i = 0; i < mine.size(); i++) {
            theirs.get(i).copyFrom(mine.get(i));
        }
    }
}
