package com.drarelio.nightfall.client.model;

import com.drarelio.nightfall.entity.jelly.AeroJellyEntity;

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
 * Aero Jelly - Simple, straightforward floating jellyfish model
 * 
 * Structure:
 * - Bell (wide translucent dome)
 * - Inner core (small glowing center)
 * - Oral arms with two trailing tendrils
 * - 4 tentacles (simple hanging strips from underside)
 */
public class AeroJellyModel extends HierarchicalModel<AeroJellyEntity> {

    /**
     * The constructor below can only read a root baked from createBodyLayer's mesh, because it
     * finds each child by the names given there.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("nightfall", "aero_jelly"), "main");

    private final ModelPart root;
    private final ModelPart bell;
    private final ModelPart innerCore;
    private final ModelPart oralArms;
    private final ModelPart tentacle1;
    private final ModelPart tentacle2;
    private final ModelPart tentacle3;
    private final ModelPart tentacle4;
    private final ModelPart trailingTendril1;
    private final ModelPart trailingTendril2;

    /**
     * The lookups follow the mesh nesting: the core, the oral arms and the tentacles sit under
     * bell, and the tendrils sit under oral_arms. Moving a part in createBodyLayer means changing
     * its lookup here as well.
     */
    public AeroJellyModel(ModelPart root) {
        this.root = root;
        this.bell = root.m_171324_("bell");
        this.innerCore = bell.m_171324_("inner_core");
        this.oralArms = bell.m_171324_("oral_arms");
        this.tentacle1 = bell.m_171324_("tentacle1");
        this.tentacle2 = bell.m_171324_("tentacle2");
        this.tentacle3 = bell.m_171324_("tentacle3");
        this.tentacle4 = bell.m_171324_("tentacle4");
        this.trailingTendril1 = oralArms.m_171324_("trailing_tendril1");
        this.trailingTendril2 = oralArms.m_171324_("trailing_tendril2");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        // Bell - Wide hemispherical dome
        PartDefinition bell = root.m_171599_("bell",
                CubeListBuilder.m_171558_()
                        // Main dome shape (upper hemisphere)
                        .m_171514_(0, 0)
                        .m_171488_(-7.0F, -6.0F, -7.0F, 14.0F, 6.0F, 14.0F, new CubeDeformation(0.0F))
                        // Bottom rim (wider)
                        .m_171514_(0, 20)
                        .m_171488_(-8.0F, 0.0F, -8.0F, 16.0F, 3.0F, 16.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 14.0F, 0.0F));

        // Inner core - Glowing center (smaller)
        bell.m_171599_("inner_core",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 39)
                        .m_171488_(-5.0F, -4.0F, -5.0F, 10.0F, 5.0F, 10.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Oral Arms - wafting arms that hang from the core
        PartDefinition oralArms = bell.m_171599_("oral_arms",
                CubeListBuilder.m_171558_()
                        // Central stem/arms structure that hangs down
                        .m_171514_(40, 39)
                        .m_171488_(-3.0F, 2.0F, -3.0F, 6.0F, 12.0F, 6.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 0.0F, 0.0F));

        // Trailing tendril 1 (front)
        oralArms.m_171599_("trailing_tendril1",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 0)
                        .m_171488_(-2.5F, 0.0F, -1.0F, 5.0F, 10.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 14.0F, -1.0F));

        // Trailing tendril 2 (back)
        oralArms.m_171599_("trailing_tendril2",
                CubeListBuilder.m_171558_()
                        .m_171514_(48, 20)
                        .m_171488_(-2.5F, 0.0F, -1.0F, 5.0F, 10.0F, 2.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(0.0F, 14.0F, 1.0F));

        // Tentacle 1 - Front right
        bell.m_171599_("tentacle1",
                CubeListBuilder.m_171558_()
                        .m_171514_(42, 0)
                        .m_171488_(-0.5F, 0.0F, -0.5F, 1.0F, 10.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(-5.5F, 3.0F, -5.5F));

        // Tentacle 2 - Front left
        bell.m_171599_("tentacle2",
                CubeListBuilder.m_171558_()
                        .m_171514_(46, 0)
                        .m_171488_(-0.5F, 0.0F, -0.5F, 1.0F, 10.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(5.5F, 3.0F, -5.5F));

        // Tentacle 3 - Back right
        bell.m_171599_("tentacle3",
                CubeListBuilder.m_171558_()
                        .m_171514_(50, 0)
                        .m_171488_(-0.5F, 0.0F, -0.5F, 1.0F, 10.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(-5.5F, 3.0F, 5.5F));

        // Tentacle 4 - Back left
        bell.m_171599_("tentacle4",
                CubeListBuilder.m_171558_()
                        .m_171514_(54, 0)
                        .m_171488_(-0.5F, 0.0F, -0.5F, 1.0F, 10.0F, 1.0F, new CubeDeformation(0.0F)),
                PartPose.m_171419_(5.5F, 3.0F, 5.5F));

        // Every texture offset above is placed on this 64 by 64 sheet; the tendrils and tentacles
        // sit in the corners the bell's boxes leave free. Changing its size means remapping them.
        return LayerDefinition.m_171565_(mesh, 64, 64);
    }

    @Override
    public ModelPart m_142109_() {
        return this.root;
    }

    @Override
    public void m_6973_(AeroJellyEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch) {
        // Reset transforms
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);

        // Get float state for squashing animation
        float floatState = (float) Math.sin(entity.pulse);

        // Bell squashing effect - expands horizontally, compresses vertically
        float xzSquash = 1.0F + floatState * 0.18F;
        // sin keeps floatState in -1..1, so xzSquash stays in 0.82..1.18 and ySquash in
        // 0.78..1.22. At floatState 1 the bell is 18% wider and 22% shorter. Any value of pulse
        // gives a bounded squash.
        float ySquash = 1.0F - floatState * 0.22F;
        // The bell's children inherit these values along with its other transforms, so the core,
        // arms and tentacles squash with it.
        bell.f_233553_ = xzSquash;
        bell.f_233555_ = xzSquash;
        bell.f_233554_ = ySquash;

        // Gentle bell tilting
        bell.f_104205_ = Mth.m_14089_(ageInTicks * 0.06F) * 0.12F;
        // The +0.15 offset keeps this tilt between 0.05 and 0.25, so it never crosses zero. It
        // runs at 0.05 per tick, a period of about 126 ticks. The other tilt runs at 0.06 per
        // tick, about 105 ticks, so the two drift out of step.
        bell.f_104203_ = Mth.m_14031_(ageInTicks * 0.05F) * 0.10F + 0.15F;

        // Oral Arms - wafting motion
        float armWave = ageInTicks * 0.1F;
        // armWave advances 0.1 per tick, a cycle of about 63 ticks. This sway ranges from 0 to
        // 0.30.
        oralArms.f_104203_ = 0.15F + Mth.m_14031_(armWave) * 0.15F; // Gentle swaying
        oralArms.f_104205_ = Mth.m_14089_(armWave) * 0.12F; // Side to side motion

        // Trailing tendrils - more independent wafting motion
        trailingTendril1.f_104203_ = 0.2F + Mth.m_14031_(armWave - 0.5F) * 0.25F; // Front-back wafting
        // Each tendril lags armWave, one by 0.5 and one by 0.8. That puts them 0.3 apart, about 3
        // ticks. Each ranges from -0.05 to 0.45.
        trailingTendril2.f_104203_ = 0.2F + Mth.m_14031_(armWave - 0.8F) * 0.25F; // Out of phase

        // Animate tentacles with simple swaying motion
        float waveOffset = ageInTicks * 0.1F;

        // Front tentacles sway forward/back
        tentacle1.f_104203_ = 0.25F + Mth.m_14031_(waveOffset) * 0.2F;
        // The front pair share their first value, and their second value is mirrored in sign.
        // Tentacle1 stays in -0.35..-0.05 and tentacle2 in 0.05..0.35, so they always splay apart
        // and never cross.
        tentacle1.f_104205_ = -0.2F - Mth.m_14089_(waveOffset) * 0.15F;
        tentacle2.f_104203_ = 0.25F + Mth.m_14031_(waveOffset) * 0.2F;
        tentacle2.f_104205_ = 0.2F + Mth.m_14089_(waveOffset) * 0.15F;

        // Back tentacles sway with a phase offset
        tentacle3.f_104203_ = -0.15F + Mth.m_14031_(waveOffset + 0.5F) * 0.2F;
        // The back pair swing between -0.35 and 0.05 and lag the front pair by 0.5, about 5 ticks.
        // Their second value matches the front pair's exactly.
        tentacle3.f_104205_ = -0.2F - Mth.m_14089_(waveOffset) * 0.15F;
        tentacle4.f_104203_ = -0.15F + Mth.m_14031_(waveOffset + 0.5F) * 0.2F;
        tentacle4.f_104205_ = 0.2F + Mth.m_14089_(waveOffset) * 0.15F;
    }
}
