/*
 * Builds and poses the box mesh for SanguinarchEntity: createBodyLayer defines the boxes and rest
 * poses, the constructor fetches the parts by the same names, and m_6973_ writes angles from the
 * entity's state on each call. Head, cape, arms and both pauldrons hang from body while the legs
 * hang from root, so tilting body moves only the upper half. m_6973_ picks one of three arm and
 * leg poses from m_20159_ and m_5912_, then adds the isBloodFrenzy offsets on top. Nothing here
 * resets parts in bulk, so each branch writes zeros back for angles the other branch sets.
 */
package com.drarelio.nightfall.client.model;

import com.drarelio.nightfall.entity.boss.SanguinarchEntity;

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
public class SanguinarchModel extends HierarchicalModel<SanguinarchEntity> {

    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(new ResourceLocation("nightfall", "sanguinarch"), "main");

    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart cape;
    private final ModelPart rightArm;
    private final ModelPart leftArm;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;
    private final ModelPart rightPauldron;
    private final ModelPart leftPauldron;

    /**
     * Every name and parent here must match what createBodyLayer built, e.g. cape and both
     * pauldrons are children of body, the legs of root.
     */
    public SanguinarchModel(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        this.head = body.m_171324_("head");
        this.cape = body.m_171324_("cape");
        this.rightArm = body.m_171324_("right_arm");
        this.leftArm = body.m_171324_("left_arm");
        this.rightPauldron = body.m_171324_("right_pauldron");
        this.leftPauldron = body.m_171324_("left_pauldron");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // The second box is 0.5 larger per axis with a 0.25 deformation so it encloses the first;
        // the third sits behind (z 2..4) and rises from y -12 to -20, above the torso's top at
        // -14.
        PartDefinition body = root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0).m_171488_(-5.0F, -14.0F, -3.0F, 10.0F, 14.0F, 6.0F, new CubeDeformation(0.0F))
                        .m_171514_(0, 44).m_171488_(-5.5F, -14.0F, -3.5F, 11.0F, 14.0F, 7.0F, new CubeDeformation(0.25F))
                        .m_171514_(0, 32).m_171488_(-6.5F, -20.0F, 2.0F, 13.0F, 8.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 10.0F, 0.0F));

        // Pivot y -14 is the torso box's top face; the two 1-wide boxes sit at z -4.3, just ahead
        // of the head's front face at -4, at x -2..-1 and 1..2.
        body.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(32, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.0F))
                        .m_171514_(0, 20).m_171488_(-4.5F, -12.0F, -4.5F, 9.0F, 4.0F, 9.0F, new CubeDeformation(0.0F))
                        .m_171514_(56, 0).m_171488_(-2.0F, -1.0F, -4.3F, 1.0F, 2.5F, 1.0F, new CubeDeformation(0.0F))
                        .m_171514_(56, 0).m_171480_().m_171488_(1.0F, -1.0F, -4.3F, 1.0F, 2.5F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, -14.0F, 0.0F));

        // The pauldrons mirror each other: the left boxes are the right boxes reflected across x
        // (-4.5..1.5 becomes -1.5..4.5), and the pivots sit at x ∓5.5.
        body.m_171599_("right_pauldron", CubeListBuilder.m_171558_()
                        .m_171514_(36, 44).m_171488_(-4.5F, -2.5F, -3.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
                        .m_171514_(36, 56).m_171488_(-3.5F, -4.5F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(-5.5F, -13.0F, 0.0F));
        body.m_171599_("left_pauldron", CubeListBuilder.m_171558_()
                        .m_171514_(36, 44).m_171480_().m_171488_(-1.5F, -2.5F, -3.0F, 6.0F, 6.0F, 6.0F, new CubeDeformation(0.0F))
                        .m_171514_(36, 56).m_171480_().m_171488_(1.5F, -4.5F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(5.5F, -13.0F, 0.0F));

        // Pivoted at the torso top and 20 tall, the cape reaches y 6 below the body pivot, past
        // the torso's lower face at 0.
        body.m_171599_("cape", CubeListBuilder.m_171558_()
                        .m_171514_(32, 16).m_171488_(-6.0F, 0.0F, 2.5F, 12.0F, 20.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, -14.0F, 0.5F));

        body.m_171599_("right_arm", CubeListBuilder.m_171558_()
                        .m_171514_(48, 20).m_171488_(-3.5F, -2.0F, -2.0F, 4.0F, 14.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(-5.5F, -12.0F, 0.0F));
        body.m_171599_("left_arm", CubeListBuilder.m_171558_()
                        .m_171514_(48, 20).m_171480_().m_171488_(-0.5F, -2.0F, -2.0F, 4.0F, 14.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(5.5F, -12.0F, 0.0F));

        // Leg pivots share body's y 10, which is the torso box's lower face, so the legs start
        // where the torso ends while staying independent of body's tilt.
        root.m_171599_("right_leg", CubeListBuilder.m_171558_()
                        .m_171514_(0, 48).m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 14.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(-2.4F, 10.0F, 0.0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_()
                        .m_171514_(0, 48).m_171480_().m_171488_(-2.0F, 0.0F, -2.0F, 4.0F, 14.0F, 4.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(2.4F, 10.0F, 0.0F));

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    @Override
    public void m_6973_(SanguinarchEntity boss, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {
        // Both head angles are replaced on every call, so the frenzy offset added further down
        // does not build up across calls.
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F);
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F);

        // The sine term sways the cape by up to ±0.12 over time and movement adds up to 0.35:
        // standing still the cape ranges 0 to 0.24, and at limbSwingAmount 1 it ranges 0.35 to
        // 0.59.
        float capeWave = Mth.m_14031_(ageInTicks * 0.12F) * 0.12F + limbSwingAmount * 0.35F;
        this.cape.f_104203_ = 0.12F + capeWave;

        // In this branch the legs and arms are held at fixed angles rather than driven by
        // limbSwing, and body gets a 0.1 lean that the else branch clears.
        if (boss.m_20159_()) {
            this.body.f_104203_ = 0.1F;
            this.rightLeg.f_104203_ = -1.35F;
            this.rightLeg.f_104204_ = 0.35F;
            this.rightLeg.f_104205_ = 0.1F;
            this.leftLeg.f_104203_ = -1.35F;
            this.leftLeg.f_104204_ = -0.35F;
            this.leftLeg.f_104205_ = -0.1F;
            // The same sine is added for one arm and subtracted for the other, so the arms drift
            // in opposite directions around -0.6 by at most 0.08.
            this.rightArm.f_104203_ = -0.6F + Mth.m_14031_(ageInTicks * 0.08F) * 0.08F;
            this.rightArm.f_104204_ = -0.2F;
            this.leftArm.f_104203_ = -0.6F - Mth.m_14031_(ageInTicks * 0.08F) * 0.08F;
            this.leftArm.f_104204_ = 0.2F;
        } else {
            // These angles are only set to nonzero values in the m_20159_ branch; zeroing them
            // here keeps that pose from lingering on later calls, since nothing in this method
            // resets them otherwise.
            this.body.f_104203_ = 0.0F;
            this.rightLeg.f_104204_ = 0.0F;
            this.rightLeg.f_104205_ = 0.0F;
            this.leftLeg.f_104204_ = 0.0F;
            this.leftLeg.f_104205_ = 0.0F;
            this.rightArm.f_104204_ = 0.0F;
            this.leftArm.f_104204_ = 0.0F;
            // Legs alternate with the π phase shift at 1.2 strength: limbSwing 0, limbSwingAmount
            // 1 gives right 1.2 and left -1.2.
            this.rightLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 1.2F * limbSwingAmount;
            this.leftLeg.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 1.2F * limbSwingAmount;

            // When m_5912_ is true both arms are raised around -0.9 and shake in opposite
            // directions by up to 0.25, faster than the sitting sway (0.3 vs 0.08 per tick).
            if (boss.m_5912_()) {
                this.rightArm.f_104203_ = -0.9F + Mth.m_14031_(ageInTicks * 0.3F) * 0.25F;
                this.leftArm.f_104203_ = -0.9F - Mth.m_14031_(ageInTicks * 0.3F) * 0.25F;
            } else {
                // Arms follow the opposite leg's phase at half the legs' strength (0.6 vs 1.2).
                this.rightArm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F + (float) Math.PI) * 0.6F * limbSwingAmount;
                this.leftArm.f_104203_ = Mth.m_14089_(limbSwing * 0.6662F) * 0.6F * limbSwingAmount;
            }
        }

        // This check runs after all three poses, so its offsets apply whichever pose was chosen.
        if (boss.isBloodFrenzy()) {
            // Adds a tremor of up to ±0.08 on top of the pitch set from headPitch at the start of
            // this call.
            this.head.f_104203_ += Mth.m_14031_(ageInTicks * 0.5F) * 0.08F;
            this.rightArm.f_104205_ = 0.35F;
            this.leftArm.f_104205_ = -0.35F;
        } else {
            // Outside frenzy the arms' third angle is written back to 0, because only the frenzy
            // branch sets it.
            this.rightArm.f_104205_ = 0.0F;
            this.leftArm.f_104205_ = 0.0F;
        }
    }
}
