/*
 * Builds and animates a four-legged stag model on a 64×64 texture. createBodyLayer defines the
 * part tree: body, neck and head nest inside each other with ears and antlers under the head,
 * while the four legs hang directly off the root. The constructor looks those parts up by the same
 * names, keeping only the ones m_6973_ moves. Each frame, m_6973_ first runs m_233569_ over every
 * part under the root, then sets the head from look angles and swings the legs in diagonal pairs.
 */
package com.drarelio.nightfall.client.model;

import com.drarelio.nightfall.Nightfall;
import com.drarelio.nightfall.entity.stag.DevilStagEntity;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

/**
 * Devil Stag model.
 *
 * Bones: root → body → neck → head → {leftEar, rightEar, leftAntler, rightAntler}
 * Legs: rightFrontLeg, leftFrontLeg, rightHindLeg, leftHindLeg
 *
 * Texture: 64×64
 */
public class DevilStagModel extends HierarchicalModel<DevilStagEntity> {

    /**
     * Pairs the mod id with "main"; the part names baked into the root handed to the constructor
     * have to come from createBodyLayer's definition.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new net.minecraft.resources.ResourceLocation(Nightfall.MODID, "devil_stag"), "main");

    /**
     * Ears, antlers and the body cubes are not stored, because the animation never sets them
     * directly; they are children of head or body and are reached through the tree.
     */
    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart neck;
    private final ModelPart head;
    private final ModelPart rightFrontLeg;
    private final ModelPart leftFrontLeg;
    private final ModelPart rightHindLeg;
    private final ModelPart leftHindLeg;

    /**
     * The lookups follow the nesting from createBodyLayer: neck is fetched from body and head from
     * neck, not from root, while the legs are direct children of root. Renaming a part in one
     * place means renaming it here too.
     */
    public DevilStagModel(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        this.neck = body.m_171324_("neck");
        this.head = neck.m_171324_("head");
        this.rightFrontLeg = root.m_171324_("right_front_leg");
        this.leftFrontLeg = root.m_171324_("left_front_leg");
        this.rightHindLeg = root.m_171324_("right_hind_leg");
        this.leftHindLeg = root.m_171324_("left_hind_leg");
    }

    /**
     * Right-side ears, antlers and legs reuse the left side's texture offsets, with the X pivot
     * and the second and third rotation values negated, so each pair is mirrored across X.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.m_171576_();

        // The pivot sits at y 9.5 and the box spans -4.5 to 4.5, so the body covers y 5 to 14; the
        // legs pivot at y 14, right at its underside.
        PartDefinition body = partdefinition.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(-4.0F, -4.5F, -7.5F, 8.0F, 9.0F, 15.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 9.5F, 0.0F));

        // The neck sits near the front of the body (z -6.5 against a body reaching -7.5) and is
        // tilted by 0.5236 on its first rotation axis.
        PartDefinition neck = body.m_171599_("neck", CubeListBuilder.m_171558_()
                .m_171514_(32, 0).m_171488_(-2.5F, -9.0F, -2.5F, 5.0F, 10.0F, 5.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -1.0F, -6.5F, 0.5236F, 0.0F, 0.0F));

        // The head's -0.5236 on the same axis cancels the neck's +0.5236, so the two angles sum to
        // zero along the chain.
        PartDefinition head = neck.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 25).m_171488_(-3.0F, -3.5F, -4.0F, 6.0F, 6.0F, 6.0F,
                        new CubeDeformation(0.0F))
                        .m_171514_(24, 25).m_171488_(-2.0F, -0.5F, -8.0F, 4.0F, 3.0F, 4.0F,
                                new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -8.5F, 0.0F, -0.5236F, 0.0F, 0.0F));

        // leftEar — X-Y-Z: 0.2, 0.6, 0.3, origin [3, -2, 0.5]
        head.m_171599_("left_ear", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171488_(0.0F, -1.5F, 0.0F, 1.0F, 3.0F, 4.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(3.0F, -2.0F, 0.5F, 0.2F, 0.6F, 0.3F));

        // rightEar — mirrored
        head.m_171599_("right_ear", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171480_()
                .m_171488_(-1.0F, -1.5F, 0.0F, 1.0F, 3.0F, 4.0F,
                        new CubeDeformation(0.0F))
                .m_171555_(false),
                PartPose.m_171423_(-3.0F, -2.0F, 0.5F, 0.2F, -0.6F, -0.3F));

        // leftAntler — origin [2, -3.5, -1], rotationY: 10° = 0.1745 rad
        head.m_171599_("left_antler", CubeListBuilder.m_171558_()
                .m_171514_(40, 20).m_171488_(-0.5F, -10.0F, -0.5F, 1.5F, 10.0F, 1.5F,
                        new CubeDeformation(0.0F))
                .m_171514_(48, 20).m_171488_(-0.5F, -6.0F, -3.5F, 1.5F, 1.5F, 3.0F,
                        new CubeDeformation(0.0F))
                .m_171514_(48, 26).m_171488_(0.0F, -14.0F, 1.0F, 1.5F, 5.0F, 1.5F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171423_(2.0F, -3.5F, -1.0F, -0.2618F, 0.1745F, 0.2618F));

        // rightAntler — mirrored
        head.m_171599_("right_antler", CubeListBuilder.m_171558_()
                .m_171514_(40, 20).m_171480_()
                .m_171488_(-1.0F, -10.0F, -0.5F, 1.5F, 10.0F, 1.5F,
                        new CubeDeformation(0.0F))
                .m_171555_(false)
                .m_171514_(48, 20).m_171480_()
                .m_171488_(-1.0F, -6.0F, -3.5F, 1.5F, 1.5F, 3.0F,
                        new CubeDeformation(0.0F))
                .m_171555_(false)
                .m_171514_(48, 26).m_171480_()
                .m_171488_(-1.5F, -14.0F, 1.0F, 1.5F, 5.0F, 1.5F,
                        new CubeDeformation(0.0F))
                .m_171555_(false),
                PartPose.m_171423_(-2.0F, -3.5F, -1.0F, -0.2618F, -0.1745F, -0.2618F));

        // leftFrontLeg — origin [2.5, 14, -5.5]
        partdefinition.m_171599_("left_front_leg", CubeListBuilder.m_171558_()
                .m_171514_(0, 40).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 10.0F, 3.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171419_(2.5F, 14.0F, -5.5F));

        // rightFrontLeg — origin [-2.5, 14, -5.5]
        partdefinition.m_171599_("right_front_leg", CubeListBuilder.m_171558_()
                .m_171514_(0, 40).m_171480_()
                .m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 10.0F, 3.0F,
                        new CubeDeformation(0.0F))
                .m_171555_(false),
                PartPose.m_171419_(-2.5F, 14.0F, -5.5F));

        // leftHindLeg — origin [2.5, 14, 5.5]
        partdefinition.m_171599_("left_hind_leg", CubeListBuilder.m_171558_()
                .m_171514_(16, 40).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 10.0F, 3.0F,
                        new CubeDeformation(0.0F)),
                PartPose.m_171419_(2.5F, 14.0F, 5.5F));

        // rightHindLeg — origin [-2.5, 14, 5.5]
        partdefinition.m_171599_("right_hind_leg", CubeListBuilder.m_171558_()
                .m_171514_(16, 40).m_171480_()
                .m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 10.0F, 3.0F,
                        new CubeDeformation(0.0F))
                .m_171555_(false),
                PartPose.m_171419_(-2.5F, 14.0F, 5.5F));

        // The 64, 64 texture size must match the offsets used above; the highest offsets start at
        // 48 across and 40 down.
        return LayerDefinition.m_171565_(meshdefinition, 64, 64);
    }

    /**
     * The root returned here is the one walked at the start of m_6973_.
     */
    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    @Override
    public void m_6973_(DevilStagEntity entity, float limbSwing, float limbSwingAmount,
            float ageInTicks, float netHeadYaw, float headPitch) {
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);

        // The -0.5236 matches the head's built pose, so a head pitch of 0 leaves the head exactly
        // as createBodyLayer placed it.
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F) - 0.5236F;
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);

        // speed scales how fast limbSwing advances the leg cycle; deg is the swing size, so a
        // limbSwingAmount of 0.5 gives 1.2 × 0.5 = 0.6 and a stationary stag (0) gives no swing.
        float speed = 0.6662F;
        float deg = 1.2F * limbSwingAmount;

        // Left front and right hind share one phase, and the other two are offset by π, so legs on
        // the same diagonal move together and opposite the other diagonal.
        this.leftFrontLeg.f_104203_ = Mth.m_14089_(limbSwing * speed) * deg;
        this.rightFrontLeg.f_104203_ = Mth.m_14089_(limbSwing * speed + (float) Math.PI) * deg;
        this.leftHindLeg.f_104203_ = Mth.m_14089_(limbSwing * speed + (float) Math.PI) * deg;
        this.rightHindLeg.f_104203_ = Mth.m_14089_(limbSwing * speed) * deg;
    }
}
