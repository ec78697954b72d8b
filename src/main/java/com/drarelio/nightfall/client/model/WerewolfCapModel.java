/*
 * Supplies one cached humanoid-shaped model whose only geometry is a wolf-eared cap on its head
 * part, for drawing over another humanoid model. getModel bakes the instance from LAYER_LOCATION
 * on its first call. On every call it then copies the given model's pose into the instance and
 * leaves a single part visible before returning it. createArmorLayer builds the mesh that layer is
 * baked from.
 */
package com.drarelio.nightfall.client.model;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * Custom cap model for werewolf that uses the HumanoidModel for animation matching.
 * Uses static caching to avoid creating new instances every frame
 */
public class WerewolfCapModel extends HumanoidModel<LivingEntity> {
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("nightfall", "werewolf_cap"), "main");

    /**
     * Every caller shares this instance and it is never replaced once set, so each getModel call
     * overwrites the pose and visibility the previous caller received.
     */
    private static WerewolfCapModel INSTANCE; // Reusable instance

    public WerewolfCapModel(ModelPart root) {
        super(root);
    }

    public static WerewolfCapModel getModel(HumanoidModel<?> original) {
        if (INSTANCE == null) {
            // Baking happens only here, on the first call, so the definition for LAYER_LOCATION
            // must be available to the client's model set by then.
            ModelPart root = Minecraft.m_91087_().m_167973_().m_171103_(LAYER_LOCATION);
            INSTANCE = new WerewolfCapModel(root);
        }

        // Update pose to match original model
        ((HumanoidModel) original).m_102872_(INSTANCE);

        // Only show head part
        INSTANCE.f_102808_.f_104207_ = true;
        INSTANCE.f_102809_.f_104207_ = false;
        INSTANCE.f_102810_.f_104207_ = false;
        INSTANCE.f_102811_.f_104207_ = false;
        INSTANCE.f_102812_.f_104207_ = false;
        INSTANCE.f_102813_.f_104207_ = false;
        INSTANCE.f_102814_.f_104207_ = false;

        return INSTANCE;
    }

    /**
     * All cap boxes sit on the head part, so they follow whatever head rotation is copied from the
     * original model. The dome's 0.5 inflation makes it sit just outside an 8 by 8 by 8 head, and
     * the visor boxes reach forward to z = -9.
     */
    public static LayerDefinition createArmorLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Create minimal humanoid structure with only cap visible
        root.m_171599_("head", CubeListBuilder.m_171558_()
                // Cap dome
                .m_171514_(0, 0).m_171488_(-4.0F, -8.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(0.5F))
                // Cap visor
                .m_171514_(32, 0).m_171488_(-2.5F, -4.5F, -9.0F, 5.0F, 3.5F, 5.0F, new CubeDeformation(0.0F))
                .m_171514_(32, 10).m_171488_(-2.25F, -1.0F, -8.5F, 4.5F, 2.0F, 4.5F, new CubeDeformation(0.0F))
                // Ear tufts
                .m_171514_(0, 18).m_171488_(-4.0F, -13.0F, -1.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F))
                .m_171514_(10, 18).m_171488_(2.0F, -13.0F, -1.0F, 2.0F, 5.0F, 2.0F, new CubeDeformation(0.0F))
                // Back fur/neck
                .m_171514_(20, 18).m_171488_(-4.0F, -6.5F, 4.2F, 8.0F, 6.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.f_171404_);

        // Add empty part definitions for other parts
        root.m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        // These empty parts are needed because HumanoidModel's constructor looks up each of them
        // by name in root; leaving one out would make super(root) fail.
        root.m_171599_("body", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_arm", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("right_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);
        root.m_171599_("left_leg", CubeListBuilder.m_171558_(), PartPose.f_171404_);

        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
