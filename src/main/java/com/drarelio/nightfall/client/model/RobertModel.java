/*
 * Builds and poses the box mesh for RobertEntity: createBodyLayer defines each part's boxes and
 * rest pose, the constructor looks up the built parts by the same names, and m_6973_ writes their
 * angles on each call. Parts form a tree (head inside neck inside body, arms on body, legs on
 * root), so a parent's pose carries its children with it while the legs stay independent of the
 * body. The constructor only works against the tree createBodyLayer produces, so a renamed or
 * re-parented part must be changed in both places.
 */
package com.drarelio.nightfall.client.model;

import com.drarelio.nightfall.entity.boss.RobertEntity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

/**
 * Hierarchy: body → neck → head; arms on body; legs on root.
 */
public class RobertModel extends HierarchicalModel<RobertEntity> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("nightfall", "robert"), "main");

    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart neck;
    private final ModelPart head;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;

    /**
     * Each lookup must use the same name and the same parent that createBodyLayer gave the part,
     * e.g. head is fetched from neck, not from body or root.
     */
    public RobertModel(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        this.neck = body.m_171324_("neck");
        this.head = neck.m_171324_("head");
        this.rightArm = body.m_171324_("right_arm");
        this.leftArm = body.m_171324_("left_arm");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The body box spans y -7 to 7 around a pivot at y 3, so its lower face lands at y 10, the
        // height where both legs are pivoted on root.
        PartDefinition body = root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-6.0F, -7.0F, -3.5F, 12.0F, 14.0F, 7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 3.0F, 0.0F));

        // Neck and head carry 0.2618 and -0.2618 in the same angle slot with the other two angles
        // zero, so the head's built tilt cancels the neck's lean.
        PartDefinition neck = body.m_171599_("neck",
                CubeListBuilder.m_171558_()
                        .m_171514_(38, 0).m_171488_(-3.0F, -6.0F, -3.0F, 6.0F, 7.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -6.0F, -1.0F, 0.2618F, 0.0F, 0.0F));

        // The second box starts at z -4 and runs to z -9, projecting forward out of the front face
        // of the 7-deep head box.
        PartDefinition head = neck.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 21).m_171488_(-3.5F, -4.0F, -4.0F, 7.0F, 7.0F, 7.0F, new CubeDeformation(0.0F))
                        .m_171514_(28, 21).m_171488_(-2.5F, -1.0F, -9.0F, 5.0F, 4.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -5.5F, 0.0F, -0.2618F, 0.0F, 0.0F));

        head.m_171599_("left_ear", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(0.0F, -1.5F, 0.0F, 1.5F, 3.5F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(3.5F, -2.5F, 1.0F, 0.2F, 0.6F, 0.3F));
        // Built as the left ear reflected across x: the box covers x -1.5..0 instead of 0..1.5,
        // and the pivot x and last two angles are negated.
        head.m_171599_("right_ear", CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171480_().m_171488_(-1.5F, -1.5F, 0.0F, 1.5F, 3.5F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(-3.5F, -2.5F, 1.0F, 0.2F, -0.6F, -0.3F));

        // Branched antlers
        head.m_171599_("left_antler", CubeListBuilder.m_171558_()
                        .m_171514_(48, 16).m_171488_(-0.5F, -14.0F, -0.5F, 2.0F, 14.0F, 2.0F, new CubeDeformation(0.0F))
                        .m_171514_(0, 54).m_171488_(-0.5F, -8.0F, -5.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F))
                        .m_171514_(56, 24).m_171488_(0.0F, -19.0F, 1.5F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(2.5F, -4.0F, -1.0F, -0.2618F, 0.2F, 0.3F));
        // Each of the three boxes is the left antler's box reflected across x (e.g. -0.5..1.5
        // becomes -1.5..0.5), with the pivot x and last two angles negated.
        head.m_171599_("right_antler", CubeListBuilder.m_171558_()
                        .m_171514_(48, 16).m_171480_().m_171488_(-1.5F, -14.0F, -0.5F, 2.0F, 14.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false)
                        .m_171514_(0, 54).m_171480_().m_171488_(-1.5F, -8.0F, -5.0F, 2.0F, 2.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false)
                        .m_171514_(56, 24).m_171480_().m_171488_(-2.0F, -19.0F, 1.5F, 2.0F, 7.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171423_(-2.5F, -4.0F, -1.0F, -0.2618F, -0.2F, -0.3F));

        // Arms hang from body at x ±6.5, just outside the body's ±6 sides; the second box of each
        // arm starts at y 12, where the 14-long first box ends.
        body.m_171599_("right_arm", CubeListBuilder.m_171558_()
                        .m_171514_(0, 35).m_171480_().m_171488_(-3.5F, -2.0F, -2.0F, 4.0F, 14.0F, 4.0F, new CubeDeformation(0.0F)).m_171555_(false)
                        .m_171514_(16, 35).m_171480_().m_171488_(-3.0F, 12.0F, -3.5F, 3.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171419_(-6.5F, -4.5F, 0.0F));
        body.m_171599_("left_arm", CubeListBuilder.m_171558_()
                        .m_171514_(0, 35).m_171488_(-0.5F, -2.0F, -2.0F, 4.0F, 14.0F, 4.0F, new CubeDeformation(0.0F))
                        .m_171514_(16, 35).m_171488_(0.0F, 12.0F, -3.5F, 3.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(6.5F, -4.5F, 0.0F));

        // Legs are children of root, not body, so any rotation applied to body leaves them in
        // place.
        root.m_171599_("right_leg", CubeListBuilder.m_171558_()
                        .m_171514_(28, 35).m_171480_().m_171488_(-2.5F, 0.0F, -2.5F, 5.0F, 14.0F, 5.0F, new CubeDeformation(0.0F)).m_171555_(false),
                PartPose.m_171419_(-3.2F, 10.0F, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_()
                        .m_171514_(28, 35).m_171488_(-2.5F, 0.0F, -2.5F, 5.0F, 14.0F, 5.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(3.2F, 10.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    @Override
    public void m_6973_(RobertEntity entity, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Runs m_233569_ over every part before any angle below is written, so the assignments
        // that follow are applied after it rather than overwritten by it.
        m_142109_().m_171331_().forEach(ModelPart::m_233569_);

        // Subtracting 0.2618 keeps the tilt the head was built with: headPitch 0 gives -0.2618,
        // headPitch 30 gives 30·π/180 − 0.2618 ≈ 0.2618.
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F) - 0.2618F;
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);

        float speed = 0.6662F;
        float degree = 1.0F * limbSwingAmount;
        // Adding π flips the cosine's sign, so the legs always swing opposite: limbSwing 0 with
        // limbSwingAmount 1 gives left 1.0 and right -1.0, and limbSwingAmount 0 holds both at 0.
        this.leftLeg.f_104203_ = Mth.m_14089_(limbSwing * speed) * degree;
        this.rightLeg.f_104203_ = Mth.m_14089_(limbSwing * speed + (float) Math.PI) * degree;

        // While f_102608_ is positive both arms get the same value instead of alternating:
        // f_102608_ 0.5 gives -1.2 + sin(π/2)·1.5 = 0.3, and values near 0 or 1 give about -1.2.
        if (this.f_102608_ > 0.0F) {
            float swingProgress = this.f_102608_;
            this.rightArm.f_104203_ = -1.2F + Mth.m_14031_(swingProgress * (float) Math.PI) * 1.5F;
            this.leftArm.f_104203_ = -1.2F + Mth.m_14031_(swingProgress * (float) Math.PI) * 1.5F;
        } else {
            // Arms use the legs' cosines at 0.8 strength with phases swapped, so each arm moves
            // with the opposite leg: limbSwing 0, limbSwingAmount 1 gives right -0.8 and left 0.8.
            this.rightArm.f_104203_ = Mth.m_14089_(limbSwing * speed + (float) Math.PI) * degree * 0.8F;
            this.leftArm.f_104203_ = Mth.m_14089_(limbSwing * speed) * degree * 0.8F;
        }
    }
}
