/*
 * Builds the part hierarchy for a vampire bat model and poses it from the entity's state.
 * createBodyLayer defines a body that carries a head, two legs and two wings of three segments
 * each, with the jaw and ears hung on the head. The constructor fetches those same parts by name
 * along the same parent chain and keeps them in fields. m_6973_ writes angles into the stored
 * parts in a fixed order: head look, ear twitch, a flight or rest pose, and finally a screech
 * override on jaw and head.
 */
package com.drarelio.nightfall.client.model;

import com.drarelio.nightfall.entity.bat.VampireBatEntity;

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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class VampireBatModel extends HierarchicalModel<VampireBatEntity> {

    /**
     * Layer key combining the nightfall:vampire_bat resource with the layer name main.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
        new ModelLayerLocation(new ResourceLocation("nightfall", "vampire_bat"), "main");

    /**
     * The part handed to the constructor and returned by m_142109_; every other part field is
     * reached from it.
     */
    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart head;

    private final ModelPart leftEar;
    private final ModelPart rightEar;
    private final ModelPart jaw;

    /**
     * Each wing is a chain of three parts fetched as nested children (inner, then mid under inner,
     * then outer under mid), so angles on a segment carry its descendants along with it.
     */
    private final ModelPart leftWingInner;
    private final ModelPart leftWingMid;
    private final ModelPart leftWingOuter;
    private final ModelPart rightWingInner;
    private final ModelPart rightWingMid;
    private final ModelPart rightWingOuter;

    private final ModelPart leftLeg;
    private final ModelPart rightLeg;

    /**
     * Looks up each part by the same string names and under the same parents as createBodyLayer,
     * so renaming or re-parenting a part there must be matched here. The root passed in has to
     * come from a mesh with that layout.
     */
    public VampireBatModel(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        this.head = body.m_171324_("head");
        this.leftEar = head.m_171324_("left_ear");
        this.rightEar = head.m_171324_("right_ear");
        this.jaw = head.m_171324_("jaw");
        this.leftWingInner = body.m_171324_("left_wing_inner");
        this.leftWingMid = leftWingInner.m_171324_("left_wing_mid");
        this.leftWingOuter = leftWingMid.m_171324_("left_wing_outer");
        this.rightWingInner = body.m_171324_("right_wing_inner");
        this.rightWingMid = rightWingInner.m_171324_("right_wing_mid");
        this.rightWingOuter = rightWingMid.m_171324_("right_wing_outer");
        this.leftLeg = body.m_171324_("left_leg");
        this.rightLeg = body.m_171324_("right_leg");
    }

    /**
     * Body is posed at (0, 12, 0) under the mesh root; every other part is placed relative to its
     * parent's pose rather than to the root.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshDefinition = new MeshDefinition();
        PartDefinition partDefinition = meshDefinition.m_171576_();

        PartDefinition body = partDefinition.m_171599_("body",
            CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-4.0F, -5.0F, -3.5F, 8.0F, 11.0F, 7.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 48).m_171488_(-4.5F, -6.0F, -4.0F, 9.0F, 5.0F, 8.0F, new CubeDeformation(0.2F)),
            PartPose.m_171419_(0.0F, 12.0F, 0.0F));

        PartDefinition head = body.m_171599_("head",
            CubeListBuilder.m_171558_()
                .m_171514_(30, 0).m_171488_(-3.5F, -4.5F, -4.0F, 7.0F, 7.0F, 7.0F, new CubeDeformation(0.0F))
                .m_171514_(0, 18).m_171488_(-2.5F, -0.5F, -7.0F, 5.0F, 3.5F, 3.0F, new CubeDeformation(0.0F))
                .m_171514_(16, 18).m_171488_(-1.5F, -3.0F, -6.8F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                .m_171514_(24, 18).m_171488_(-1.8F, 2.5F, -6.9F, 0.8F, 2.5F, 0.8F, new CubeDeformation(0.0F))
                .m_171514_(24, 18).m_171480_().m_171488_(1.0F, 2.5F, -6.9F, 0.8F, 2.5F, 0.8F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(0.0F, -4.5F, -1.5F));

        head.m_171599_("jaw",
            CubeListBuilder.m_171558_()
                .m_171514_(0, 25).m_171488_(-2.0F, 0.0F, -3.0F, 4.0F, 1.8F, 3.0F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(0.0F, 2.5F, -4.0F));

        head.m_171599_("left_ear",
            CubeListBuilder.m_171558_()
                .m_171514_(30, 18).m_171480_().m_171488_(-0.5F, -8.0F, -0.5F, 4.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(2.5F, -3.5F, 0.5F));

        head.m_171599_("right_ear",
            CubeListBuilder.m_171558_()
                .m_171514_(30, 18).m_171488_(-3.5F, -8.0F, -0.5F, 4.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(-2.5F, -3.5F, 0.5F));

        // The left wing's mid segment is posed 8.0 along x from the inner, and the outer 9.0 from
        // the mid. These offsets equal the x extents of the parent's boxes (8.0 and 9.0), so each
        // joint sits at the far end of the previous segment.
        PartDefinition leftWingInner = body.m_171599_("left_wing_inner",
            CubeListBuilder.m_171558_()
                .m_171514_(40, 14).m_171480_().m_171488_(0.0F, -1.2F, -1.5F, 8.0F, 2.5F, 2.5F, new CubeDeformation(0.0F))
                .m_171514_(0, 31).m_171480_().m_171488_(0.0F, 0.0F, -1.0F, 8.0F, 14.0F, 0.5F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(4.0F, -3.0F, 0.0F));

        PartDefinition leftWingMid = leftWingInner.m_171599_("left_wing_mid",
            CubeListBuilder.m_171558_()
                .m_171514_(40, 20).m_171480_().m_171488_(0.0F, -1.0F, -1.2F, 9.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(24, 20).m_171480_().m_171488_(-0.5F, -3.0F, -1.0F, 1.2F, 2.5F, 1.2F, new CubeDeformation(0.0F))
                .m_171514_(16, 31).m_171480_().m_171488_(0.0F, 0.0F, -1.0F, 9.0F, 13.0F, 0.5F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(8.0F, 0.0F, 0.0F));

        leftWingMid.m_171599_("left_wing_outer",
            CubeListBuilder.m_171558_()
                .m_171514_(40, 25).m_171480_().m_171488_(0.0F, -0.8F, -1.0F, 10.0F, 1.5F, 1.5F, new CubeDeformation(0.0F))
                .m_171514_(34, 31).m_171480_().m_171488_(0.0F, 0.0F, -1.0F, 10.0F, 11.0F, 0.5F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(9.0F, 0.0F, 0.0F));

        // Mirrors the left wing with box origins and pose offsets negated on x, so the segments
        // extend toward negative x. It also leaves out the m_171480_ calls that the left parts
        // make before their boxes.
        PartDefinition rightWingInner = body.m_171599_("right_wing_inner",
            CubeListBuilder.m_171558_()
                .m_171514_(40, 14).m_171488_(-8.0F, -1.2F, -1.5F, 8.0F, 2.5F, 2.5F, new CubeDeformation(0.0F))
                .m_171514_(0, 31).m_171488_(-8.0F, 0.0F, -1.0F, 8.0F, 14.0F, 0.5F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(-4.0F, -3.0F, 0.0F));

        PartDefinition rightWingMid = rightWingInner.m_171599_("right_wing_mid",
            CubeListBuilder.m_171558_()
                .m_171514_(40, 20).m_171488_(-9.0F, -1.0F, -1.2F, 9.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(24, 20).m_171488_(-0.7F, -3.0F, -1.0F, 1.2F, 2.5F, 1.2F, new CubeDeformation(0.0F))
                .m_171514_(16, 31).m_171488_(-9.0F, 0.0F, -1.0F, 9.0F, 13.0F, 0.5F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(-8.0F, 0.0F, 0.0F));

        rightWingMid.m_171599_("right_wing_outer",
            CubeListBuilder.m_171558_()
                .m_171514_(40, 25).m_171488_(-10.0F, -0.8F, -1.0F, 10.0F, 1.5F, 1.5F, new CubeDeformation(0.0F))
                .m_171514_(34, 31).m_171488_(-10.0F, 0.0F, -1.0F, 10.0F, 11.0F, 0.5F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(-9.0F, 0.0F, 0.0F));

        // Legs hang from y 6.0 under the body, placed 2.0 to either side of its centre.
        body.m_171599_("left_leg",
            CubeListBuilder.m_171558_()
                .m_171514_(56, 31).m_171480_().m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(54, 40).m_171480_().m_171488_(-1.5F, 5.5F, -3.0F, 3.0F, 1.5F, 4.0F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(2.0F, 6.0F, 0.5F));

        body.m_171599_("right_leg",
            CubeListBuilder.m_171558_()
                .m_171514_(56, 31).m_171488_(-1.0F, 0.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(54, 40).m_171488_(-1.5F, 5.5F, -3.0F, 3.0F, 1.5F, 4.0F, new CubeDeformation(0.0F)),
            PartPose.m_171419_(-2.0F, 6.0F, 0.5F));

        return LayerDefinition.m_171565_(meshDefinition, 64, 64);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    /**
     * Every value written here is an angle in the same units as the converted head inputs. Later
     * writes replace earlier ones, so the order of the blocks below decides which pose wins.
     */
    @Override
    public void m_6973_(VampireBatEntity bat, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {

        // headPitch and netHeadYaw arrive in degrees and are scaled by π/180; for example, a
        // netHeadYaw of 90 gives about 1.571.
        float deg2rad = (float) (Math.PI / 180.0);
        head.f_104203_ = headPitch * deg2rad;
        head.f_104204_ = netHeadYaw * deg2rad;

        // The same m_14031_ term is added to the left ear around 0.08 and subtracted from the
        // right ear around -0.08. This keeps the ears mirror images, twitching together in time
        // with ageInTicks.
        leftEar.f_104205_ = 0.08F + Mth.m_14031_(ageInTicks * 0.12F) * 0.05F;
        rightEar.f_104205_ = -0.08F - Mth.m_14031_(ageInTicks * 0.12F) * 0.05F;

        boolean isSitting = bat.m_21827_();
        boolean isFlying = bat.m_29443_();

        // The flight pose needs both !isSitting and isFlying. A bat reported as sitting takes the
        // rest branch even if it is also flying.
        if (!isSitting && isFlying) {
            // In flight the body tilts 0.35, and both legs get the identical angle near 0.7, so
            // they move together rather than alternating.
            body.f_104203_ = 0.35F;
            leftLeg.f_104203_ = 0.7F + Mth.m_14031_(ageInTicks * 0.2F) * 0.06F;
            rightLeg.f_104203_ = 0.7F + Mth.m_14031_(ageInTicks * 0.2F) * 0.06F;

            // Screeching speeds up the flap. At ageInTicks 10, flapPhase is 15 instead of 8.5.
            float flapSpeed = bat.isScreeching() ? 1.5F : 0.85F;
            float flapPhase = ageInTicks * flapSpeed;
            float flapAmp = 0.65F;
            float dihedralAmp = 0.18F;

            // Flap and sweep come from m_14031_ of the phase, while dihedral comes from m_14089_
            // of the same phase.
            float innerFlapPitch = Mth.m_14031_(flapPhase) * flapAmp;
            float innerDihedral = Mth.m_14089_(flapPhase) * dihedralAmp;
            float innerSweep = Mth.m_14031_(flapPhase) * 0.12F;

            // Mid and outer segments lag behind the inner one to give a rippling flap
            float midFlapPitch = Mth.m_14031_(flapPhase - 0.4F) * 0.45F;
            float midDihedral = Mth.m_14089_(flapPhase - 0.4F) * 0.12F;

            // Amplitudes shrink outward along the wing: flap goes 0.65, 0.45, 0.4 and dihedral
            // goes 0.18, 0.12, 0.1.
            float outerFlapPitch = Mth.m_14031_(flapPhase - 0.8F) * 0.4F;
            float outerDihedral = Mth.m_14089_(flapPhase - 0.8F) * 0.1F;

            // The left side takes the values as computed. The right side below reuses the same
            // f_104203_ values but negates f_104204_ and f_104205_, so the wings move as mirror
            // images.
            leftWingInner.f_104203_ = innerDihedral;
            leftWingInner.f_104204_ = 0.1F + innerSweep;
            leftWingInner.f_104205_ = innerFlapPitch;

            leftWingMid.f_104203_ = midDihedral;
            // Mid and outer f_104204_ are fixed offsets; only the inner segment's sweep changes
            // with phase.
            leftWingMid.f_104204_ = -0.08F;
            leftWingMid.f_104205_ = midFlapPitch;

            leftWingOuter.f_104203_ = outerDihedral;
            leftWingOuter.f_104204_ = -0.06F;
            leftWingOuter.f_104205_ = outerFlapPitch;

            rightWingInner.f_104203_ = innerDihedral;
            rightWingInner.f_104204_ = -0.1F - innerSweep;
            rightWingInner.f_104205_ = -innerFlapPitch;

            rightWingMid.f_104203_ = midDihedral;
            rightWingMid.f_104204_ = 0.08F;
            rightWingMid.f_104205_ = -midFlapPitch;

            rightWingOuter.f_104203_ = outerDihedral;
            rightWingOuter.f_104204_ = 0.06F;
            rightWingOuter.f_104205_ = -outerFlapPitch;
        } else {
            // At rest, body.f_104204_ is set back to 0.0; the flight branch never writes it.
            body.f_104203_ = 0.15F;
            body.f_104204_ = 0.0F;

            // The folded wings use constant angles. On the left, f_104204_ alternates sign along
            // the chain (-1.3, 2.4, -1.8), and the right side negates those values and f_104205_.
            leftWingInner.f_104203_ = 0.25F;
            leftWingInner.f_104204_ = -1.3F;
            leftWingInner.f_104205_ = 0.4F;

            leftWingMid.f_104203_ = 0.0F;
            leftWingMid.f_104204_ = 2.4F;
            leftWingMid.f_104205_ = 0.2F;

            leftWingOuter.f_104203_ = 0.0F;
            leftWingOuter.f_104204_ = -1.8F;
            leftWingOuter.f_104205_ = -0.15F;

            rightWingInner.f_104203_ = 0.25F;
            rightWingInner.f_104204_ = 1.3F;
            rightWingInner.f_104205_ = -0.4F;

            rightWingMid.f_104203_ = 0.0F;
            rightWingMid.f_104204_ = -2.4F;
            rightWingMid.f_104205_ = -0.2F;

            rightWingOuter.f_104203_ = 0.0F;
            rightWingOuter.f_104204_ = 1.8F;
            rightWingOuter.f_104205_ = 0.15F;

            // The right leg's argument adds Math.PI to the left's. Both legs are multiplied by
            // limbSwingAmount, so a limbSwingAmount of 0 leaves both legs at 0.0.
            leftLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.0F * limbSwingAmount;
            rightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.0F * limbSwingAmount;
        }

        // Runs after both branches, so it applies in flight and at rest. Setting head.f_104203_ to
        // -0.4 replaces the pitch taken from headPitch at the top of the method.
        if (bat.isScreeching()) {
            // The jaw opens around 0.6 with a 0.2 oscillation driven by ageInTicks at rate 0.8.
            jaw.f_104203_ = 0.6F + Mth.m_14031_(ageInTicks * 0.8F) * 0.2F;
            head.f_104203_ = -0.4F;
        } else {
            // The jaw is written nowhere else in this method, so this reset is what closes it once
            // screeching stops.
            jaw.f_104203_ = 0.0F;
        }
    }
}
