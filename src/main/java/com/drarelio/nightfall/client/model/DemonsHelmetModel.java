package com.drarelio.nightfall.client.model;

import com.drarelio.nightfall.Nightfall;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

/**
 * 3D model for the Demon's Helmet armor.
 * Renders a skull mask with antlers on the head; all other humanoid parts are hidden.
 */
public class DemonsHelmetModel extends HumanoidModel<LivingEntity> {

    /**
     * Must equal the key registered in ClientSetup, since getModel bakes the helmet from this
     * location.
     */
    public static final ModelLayerLocation LAYER_LOCATION =
            new ModelLayerLocation(
                    new ResourceLocation(Nightfall.MODID, "demons_helmet"), "main");

    public DemonsHelmetModel(ModelPart root) {
        super(root);
    }

    /** Shared instance — lazy-initialized on first use. */
    private static DemonsHelmetModel INSTANCE = null;

    /**
     * Sets up this model to replace the given humanoid model for head rendering.
     */
    public static DemonsHelmetModel getModel(HumanoidModel<?> original) {
        // The instance is built on first call rather than at class load, because the layer it is
        // baked from only exists after client layer definitions are registered.
        if (INSTANCE == null) {
            // Needs the client layer set to be loaded already; calling getModel earlier has no
            // layer to bake from.
            var modelParts = Minecraft.m_91087_()
                    .m_167973_().m_171103_(LAYER_LOCATION);
            INSTANCE = new DemonsHelmetModel(modelParts);
        }

        // Copy pose from the original model so the helmet follows the wearer's look direction.
        ((HumanoidModel) original).m_102872_(INSTANCE);

        // Show only the head group — we want just the helmet.
        INSTANCE.f_102808_.f_104207_ = true;
        INSTANCE.f_102809_.f_104207_ = false; // hide hat layer
        INSTANCE.f_102810_.f_104207_ = false; // hide body
        INSTANCE.f_102811_.f_104207_ = false; // hide right arm
        INSTANCE.f_102812_.f_104207_ = false; // hide left arm
        INSTANCE.f_102813_.f_104207_ = false; // hide right leg
        INSTANCE.f_102814_.f_104207_ = false; // hide left leg

        // Every caller gets the same object, so its pose and visibility reflect only the most
        // recent getModel call and must be used before the next one.
        return INSTANCE;
    }

    /** Build the armor mesh layer. */
    public static LayerDefinition createArmorLayer() {
        // The antlers are children of the head, so they follow head yaw and pitch. Their
        // coordinates are relative to the head origin.
        var mesh = new MeshDefinition();
        // The skull is 9 wide plus 0.2 inflation per side, spanning -4.7 to 4.7, so it encloses an
        // 8-wide head at -4 to 4.
        var parts = mesh.m_171576_();

        // Head — skull with the antlers as children, on a 64×64 texture.
        var head = parts.m_171599_("head",
                CubeListBuilder.m_171558_()
                        // Skull — helmet box with slight inflation
                        .m_171514_(0, 0)
                        .m_171488_(-4.5F, -9F, -4.5F, 9F, 10F, 9F,
                                new CubeDeformation(0.2f))
                        , PartPose.f_171404_);

        // ── Left antler ─────────────
        head.m_171599_("left_antler",
                CubeListBuilder.m_171558_()
                        // Pedicle — short stout base
                        .m_171514_(36, 0)
                        .m_171488_(-5.5F, -7F, -1, 2, 2, 2, new CubeDeformation(0.1f))
                        // tine1
                        .m_171514_(36, 5)
                        .m_171481_(-7.5F, -8.5F, -1, 2, 3, 2)
                        // tine2 — small
                        .m_171514_(36, 11)
                        .m_171481_(-8F, -10.5F, -4.5F, 1.5F, 2, 4)
                        // shaft — main upward beam
                        .m_171514_(45, 5)
                        .m_171481_(-9.5F, -13.5F, -1, 2, 6, 2)
                        // tine3 — small spur
                        .m_171514_(48, 14)
                        .m_171481_(-9F, -15.5F, 1, 1.5F, 2, 4)
                        // tine4
                        .m_171514_(36, 18)
                        .m_171481_(-7.5F, -16.5F, -1, 1.5F, 4, 1.5F)
                        // tip — tall top point
                        .m_171514_(54, 0)
                        .m_171481_(-11.5F, -21.5F, -0.5F, 1.5F, 9, 1.5F)
                        , PartPose.f_171404_);

        // ── Right antler ──────────────────────────
        head.m_171599_("right_antler",
                CubeListBuilder.m_171558_()
                        .m_171514_(36, 0)
                        .m_171488_(3.5F, -7F, -1, 2, 2, 2, new CubeDeformation(0.1f))
                        // tine1
                        .m_171514_(36, 5)
                        .m_171481_(5.5F, -8.5F, -1, 2, 3, 2)
                        // tine2 — small
                        .m_171514_(36, 11)
                        .m_171481_(6.5F, -10.5F, -4.5F, 1.5F, 2, 4)
                        // shaft — main upward beam
                        .m_171514_(45, 5)
                        .m_171481_(7.5F, -13.5F, -1, 2, 6, 2)
                        // tine3 — small spur
                        .m_171514_(48, 14)
                        .m_171481_(7.5F, -15.5F, 1, 1.5F, 2, 4)
                        // tine4
                        .m_171514_(36, 18)
                        .m_171481_(6F, -16.5F, -1, 1.5F, 4, 1.5F)
                        // tip — tall top point
                        .m_171514_(54, 0)
                        .m_171481_(10F, -21.5F, -0.5F, 1.5F, 9, 1.5F)
                        , PartPose.f_171404_);

        // ── Empty body parts (we only render head) ───────────────
        parts.m_171599_("hat", CubeListBuilder.m_171558_(),
                PartPose.f_171404_);
        // HumanoidModel's constructor looks up hat, body, both arms and both legs by name. These
        // empty parts exist only so that lookup succeeds; removing one breaks construction.
        parts.m_171599_("body", CubeListBuilder.m_171558_(),
                PartPose.f_171404_);
        parts.m_171599_("right_arm", CubeListBuilder.m_171558_(),
                PartPose.f_171404_);
        parts.m_171599_("left_arm", CubeListBuilder.m_171558_(),
                PartPose.f_171404_);
        parts.m_171599_("right_leg", CubeListBuilder.m_171558_(),
                PartPose.f_171404_);
        parts.m_171599_("left_leg", CubeListBuilder.m_171558_(),
                PartPose.f_171404_);

        // 64×64 must match the helmet texture. The widest UV use is the tip at u 54, spanning
        // 2×(1.5+1.5)=6 texels to u 60.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }
}
