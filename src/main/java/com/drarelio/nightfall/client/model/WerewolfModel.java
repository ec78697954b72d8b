/*
 * Defines the werewolf's box mesh and animates it every frame from walk input and the entity's
 * current attack or howl state. The torso, neck, head, jaw, arms and tail hang from one body part,
 * while the legs attach directly to the root, so leaning or twisting the body moves the upper half
 * without lifting the legs. m_6973_ first restores every part's defined pose, then applies head
 * tracking and a walk cycle, and finally lets the entity's animation state overwrite selected
 * rotations.
 */
package com.drarelio.nightfall.client.model;

import com.drarelio.nightfall.entity.werewolf.WerewolfEntity;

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
 * Werewolf Model
 * 
 * Hierarchy:
 * root → body → [neck → [head → jaw], arms, tail]
 *      → right_leg, left_leg
 */
public class WerewolfModel extends HierarchicalModel<WerewolfEntity> {

    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("nightfall", "werewolf"), "main");

    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart neck;
    private final ModelPart head;
    private final ModelPart jaw;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;
    private final ModelPart tail;

    /**
     * Each child is fetched from its parent, following the tree built in createBodyLayer, so
     * renaming or reparenting a part there must be mirrored here.
     */
    public WerewolfModel(ModelPart root) {
        this.root = root;
        // Hierarchical structure - upper parts nested under body
        this.body = root.m_171324_("body");
        this.neck = body.m_171324_("neck");
        this.head = neck.m_171324_("head");
        this.jaw = head.m_171324_("jaw");
        this.rightArm = body.m_171324_("right_arm");
        this.leftArm = body.m_171324_("left_arm");
        this.tail = body.m_171324_("tail");

        // Legs are children of root, not body
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
    }

    /**
     * Some rest rotations set here are reused as offsets in m_6973_: body pitch 0.45, neck 0.35,
     * head -0.65 and arm pitch -0.15. Changing one of them means changing the matching constant
     * there.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Body - top-level part
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_()
                // Main torso
                .m_171514_(0, 0).m_171488_(-6.0F, -10.0F, -5.0F, 12.0F, 11.0F, 9.0F, new CubeDeformation(0.0F))
                // Waist
                .m_171514_(0, 20).m_171488_(-4.5F, 1.0F, -3.5F, 9.0F, 8.0F, 7.0F, new CubeDeformation(0.0F))
                // Chest armor
                .m_171514_(32, 0).m_171488_(-6.5F, -11.5F, -2.0F, 13.0F, 12.0F, 8.0F, new CubeDeformation(0.2F)),
                PartPose.m_171423_(0.0F, 4.0F, 0.0F, 0.45F, 0.0F, 0.0F));

        // Neck - Child of body
        PartDefinition neck = body.m_171599_("neck", CubeListBuilder.m_171558_()
                .m_171514_(0, 35).m_171488_(-4.0F, -5.5F, -4.0F, 8.0F, 7.0F, 7.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -8.0F, -3.5F, 0.35F, 0.0F, 0.0F));

        // Head - Child of neck
        PartDefinition head = neck.m_171599_("head", CubeListBuilder.m_171558_()
                // Main cranium
                .m_171514_(0, 49).m_171488_(-4.0F, -4.5F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
                // Muzzle
                .m_171514_(32, 20).m_171488_(-2.5F, -1.0F, -9.5F, 5.0F, 4.0F, 6.0F, new CubeDeformation(0.0F))
                // Dorsal ridges
                .m_171514_(54, 20).m_171488_(1.5F, -9.0F, -1.5F, 2.5F, 5.5F, 1.5F, new CubeDeformation(0.0F))
                .m_171514_(46, 20).m_171488_(-4.0F, -9.0F, -1.5F, 2.5F, 5.5F, 1.5F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, -3.5F, -1.5F, -0.65F, 0.0F, 0.0F));

        // Jaw - Child of head
        head.m_171599_("jaw", CubeListBuilder.m_171558_()
                .m_171514_(32, 30).m_171488_(-2.25F, 0.0F, -5.5F, 4.5F, 2.5F, 5.5F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 2.2F, -4.0F));

        // Right Arm - Child of body
        body.m_171599_("right_arm", CubeListBuilder.m_171558_()
                .m_171514_(42, 38).m_171488_(-4.5F, -2.5F, -3.0F, 5.0F, 8.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171514_(42, 52).m_171488_(-4.0F, 5.5F, -2.5F, 4.0F, 9.0F, 5.0F, new CubeDeformation(0.0F))
                .m_171514_(24, 35).m_171488_(-4.0F, 14.5F, -3.5F, 4.0F, 3.5F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(-6.5F, -7.0F, -0.5F, -0.15F, 0.0F, 0.18F));

        // Left Arm - Child of body (mirrored)
        body.m_171599_("left_arm", CubeListBuilder.m_171558_()
                .m_171480_().m_171514_(42, 38).m_171488_(-0.5F, -2.5F, -3.0F, 5.0F, 8.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171555_(false)
                .m_171480_().m_171514_(42, 52).m_171488_(0.0F, 5.5F, -2.5F, 4.0F, 9.0F, 5.0F, new CubeDeformation(0.0F))
                .m_171555_(false)
                .m_171480_().m_171514_(24, 35).m_171488_(0.0F, 14.5F, -3.5F, 4.0F, 3.5F, 4.0F, new CubeDeformation(0.0F))
                .m_171555_(false),
                PartPose.m_171423_(6.5F, -7.0F, -0.5F, -0.15F, 0.0F, -0.18F));

        // Right Leg - Child of ROOT (not body)
        root.m_171599_("right_leg", CubeListBuilder.m_171558_()
                // Thigh
                .m_171514_(0, 65).m_171488_(-2.5F, 0.0F, -3.0F, 5.0F, 7.0F, 6.0F, new CubeDeformation(0.0F))
                // Shin
                .m_171514_(22, 65).m_171488_(-2.0F, 6.5F, 1.0F, 4.0F, 6.0F, 4.5F, new CubeDeformation(0.0F))
                // Paw
                .m_171514_(39, 65).m_171488_(-2.5F, 12.0F, -4.5F, 5.0F, 3.0F, 6.5F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(-4.0F, 9.0F, 3.0F));

        // Left Leg - Child of ROOT (mirrored)
        root.m_171599_("left_leg", CubeListBuilder.m_171558_()
                .m_171480_().m_171514_(0, 65).m_171488_(-2.5F, 0.0F, -3.0F, 5.0F, 7.0F, 6.0F, new CubeDeformation(0.0F))
                .m_171555_(false)
                .m_171480_().m_171514_(22, 65).m_171488_(-2.0F, 6.5F, 1.0F, 4.0F, 6.0F, 4.5F, new CubeDeformation(0.0F))
                .m_171555_(false)
                .m_171480_().m_171514_(39, 65).m_171488_(-2.5F, 12.0F, -4.5F, 5.0F, 3.0F, 6.5F, new CubeDeformation(0.0F))
                .m_171555_(false),
                PartPose.m_171419_(4.0F, 9.0F, 3.0F));

        // Tail - Child of body (animatable)
        body.m_171599_("tail", CubeListBuilder.m_171558_()
                .m_171514_(56, 0).m_171488_(-1.5F, 0.0F, -1.5F, 3.0F, 10.0F, 3.0F, new CubeDeformation(0.0F)),
                PartPose.m_171423_(0.0F, 8.0F, 3.0F, 0.4F, 0.0F, 0.0F));

        // The sheet is 96 tall because the leg boxes start at v = 65, which is past the bottom of
        // a 64-tall sheet.
        return LayerDefinition.m_171565_(mesh, 64, 96);
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    /**
     * Later assignments overwrite earlier ones, so the state branches at the end win over head
     * tracking and the walk cycle for every part they touch.
     */
    @Override
    public void m_6973_(WerewolfEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch) {
        // Reset transforms
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);

        // Head looking
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);
        // Pitch is overwritten after the reset, so -0.65 is subtracted to keep the head's defined
        // downward tilt; degrees are converted to radians first.
        head.f_104203_ = headPitch * ((float) Math.PI / 180F) - 0.65F;

        // Leg walking
        rightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.2F * limbSwingAmount;
        // Adding pi puts the left leg in opposite phase. With limbSwingAmount 1 and limbSwing 0,
        // the right leg pitches 1.2 and the left -1.2, and a limbSwingAmount of 0 stops both.
        leftLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.2F * limbSwingAmount;

        // Arm walking
        rightArm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.1F * limbSwingAmount - 0.15F;
        // Each arm swings in phase with the opposite leg. For the same inputs the right arm gets
        // -1.1 - 0.15 = -1.25 and the left arm 0.95.
        leftArm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.1F * limbSwingAmount - 0.15F;

        // Tail animation - sway while moving
        tail.f_104204_ = Mth.m_14089_(limbSwing * 0.5F) * 0.35F * limbSwingAmount;

        // Get animation state and progress for animations
        int animState = entity.getAnimState();
        // Only states 1 to 4 change the pose below; any other value leaves the walk and
        // head-tracking rotations in place.
        float animProgress = entity.getAnimProgress(0.0F);

        // Apply animation-specific poses
        if (animState == 3) {
            // Howling - head back, arms raised, mouth open
            head.f_104203_ = -1.35F; // Head tilted far back
            // The howl pose uses fixed angles and ignores animProgress, so it holds unchanged for
            // as long as the state stays 3.
            neck.f_104203_ = -0.4F; // Neck arched back
            jaw.f_104203_ = 0.75F; // Mouth open wide
            // Arms go up in the air
            rightArm.f_104203_ = -0.7F;
            rightArm.f_104205_ = 0.6F;
            leftArm.f_104203_ = -0.7F;
            leftArm.f_104205_ = -0.6F;
        } else if (animState == 1) {
            // Right paw attack animation
            float pawSwing = (float) Math.sin(animProgress * Math.PI);
            // sin(progress * pi) is 0 at progress 0 and 1 and peaks at 0.5. At the peak the right
            // arm reaches pitch -1.9, yaw -0.9 and roll 0.2 - 0.5 = -0.3; at 0 it rests at pitch
            // 0.1 and roll 0.2. Either way the walk swing is replaced entirely.
            rightArm.f_104203_ = -1.9F * pawSwing + 0.1F * (1.0F - pawSwing);
            rightArm.f_104204_ = -0.9F * pawSwing;
            rightArm.f_104205_ = 0.2F + (-0.5F * pawSwing);
            body.f_104204_ = -0.3F * pawSwing;
            // This adds to the yaw already set from netHeadYaw. It does not build up across frames
            // only because the reset at the top restores the head first.
            head.f_104204_ += 0.2F * pawSwing;
            leftArm.f_104203_ = 0.6F * pawSwing;
        } else if (animState == 2) {
            // Left paw attack animation
            float pawSwing = (float) Math.sin(animProgress * Math.PI);
            // Mirrors the right swipe with the signs of yaw, roll, body twist and head turn
            // flipped, so at progress 0.5 the left arm reaches yaw 0.9 and roll 0.3.
            leftArm.f_104203_ = -1.9F * pawSwing + 0.1F * (1.0F - pawSwing);
            leftArm.f_104204_ = 0.9F * pawSwing;
            leftArm.f_104205_ = -0.2F + (0.5F * pawSwing);
            body.f_104204_ = 0.3F * pawSwing;
            head.f_104204_ -= 0.2F * pawSwing;
            rightArm.f_104203_ = 0.6F * pawSwing;
        } else if (animState == 4) {
            // Bite animation
            float biteProgress = (float) Math.sin(animProgress * Math.PI);
            // Each base value equals the part's defined rest pitch, so the bite starts and ends in
            // the rest pose at progress 0 and 1. At 0.5 the body pitches to 1.1 and the neck to
            // 0.8.
            body.f_104203_ = 0.45F + (0.65F * biteProgress);
            neck.f_104203_ = 0.35F + (0.45F * biteProgress);
            head.f_104203_ = -0.65F + (0.20F * biteProgress);
            // The jaw runs at twice the frequency of biteProgress, so it completes a full cycle
            // during one lunge: 0.85 at progress 0.25 and 0 at 0.5.
            jaw.f_104203_ = 0.85F * (float) Math.sin(animProgress * Math.PI * 2.0F);
            rightArm.f_104203_ = -0.5F * biteProgress;
            leftArm.f_104203_ = -0.5F * biteProgress;
        }
    }
}
