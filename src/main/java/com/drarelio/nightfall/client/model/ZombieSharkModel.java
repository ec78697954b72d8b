package com.drarelio.nightfall.client.model;

import com.drarelio.nightfall.entity.shark.ZombieSharkEntity;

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
 * Zombie shark model: a body carrying a head with a hinged jaw, a dorsal fin,
 * two pectoral fins and a two-segment tail ending in a forked tail fin.
 */
public class ZombieSharkModel extends HierarchicalModel<ZombieSharkEntity> {

    /**
     * The renderer bakes this model from this same key ("nightfall:zombie_shark", layer "main").
     * The mesh registered under it must come from createBodyLayer, or the named lookups in the
     * constructor will not find their parts.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation("nightfall", "zombie_shark"), "main");

    /**
     * Every part except root hangs below body. Any rotation on body therefore also carries the
     * head, jaw, fins and both tail segments.
     */
    private final ModelPart root, body, head, jaw,
            tail1, tail2, tailFin, rightFin, leftFin, dorsalFin;

    /** Named children are pulled out of the baked root built in {@link #createBodyLayer()}. */
    public ZombieSharkModel(ModelPart root) {
        this.root = root;
        // Lookups use the name strings from createBodyLayer and follow its nesting: jaw sits under
        // head, tail2 under tail1, and tail_fin under tail2. Renaming or reparenting a part there
        // needs the matching change here.
        this.body = root.m_171324_("body");
        this.head = this.body.m_171324_("head");
        this.jaw = this.head.m_171324_("jaw");
        this.dorsalFin = this.body.m_171324_("dorsal_fin");
        this.rightFin = this.body.m_171324_("right_fin");
        this.leftFin = this.body.m_171324_("left_fin");
        this.tail1 = this.body.m_171324_("tail1");
        this.tail2 = this.tail1.m_171324_("tail2");
        this.tailFin = this.tail2.m_171324_("tail_fin");
    }

    /**
     * Part poses are offsets from the parent's pivot. For example, tail1 pivots at z 7, the back
     * face of the 14-deep body. tail2 pivots at z 10 on tail1, the end of its 10-deep box. Moving
     * a parent's box without moving its children opens gaps.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        // Every cube shares this inflation, and zero leaves each box at its listed size.
        float d = 0.0F;

        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(0, 0)
                // barrel: x -6..6, y -6..6, z -7..7
                .m_171488_(-6.0F, -6.0F, -7.0F, 12.0F, 12.0F, 14.0F, new CubeDeformation(d))
                .m_171514_(0, 26)
                // thin side plate along the body's right flank
                .m_171488_(-6.5F, -2.0F, -5.0F, 1.0F, 8.0F, 10.0F, new CubeDeformation(d)),
                PartPose.m_171419_(0.0F, 18.0F, 0.0F));

        // dorsal fin: three stacked plates tapering upward, tilted back
        body.m_171599_("dorsal_fin", CubeListBuilder.m_171558_()
                .m_171514_(52, 0)
                .m_171488_(-1.0F, -5.0F, -4.0F, 2.0F, 5.0F, 6.0F, new CubeDeformation(d))
                .m_171514_(68, 0)
                .m_171488_(-0.75F, -9.0F, -1.0F, 1.5F, 5.0F, 4.0F, new CubeDeformation(d))
                .m_171514_(80, 0)
                .m_171488_(-0.5F, -12.0F, 1.0F, 1.0F, 4.0F, 3.0F, new CubeDeformation(d)),
                PartPose.m_171423_(0.0F, -6.0F, -1.0F, -0.25F, 0.0F, 0.0F));

        // right pectoral fin: three flat plates sweeping outward, rolled down
        body.m_171599_("right_fin", CubeListBuilder.m_171558_()
                .m_171514_(52, 16)
                .m_171488_(-4.0F, 0.0F, -2.5F, 4.0F, 1.0F, 5.0F, new CubeDeformation(d))
                .m_171514_(68, 16)
                .m_171488_(-8.0F, 0.0F, -0.5F, 4.0F, 1.0F, 4.0F, new CubeDeformation(d))
                .m_171514_(84, 16)
                .m_171488_(-11.0F, 0.0F, 1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(d)),
                PartPose.m_171423_(-6.0F, 4.0F, -2.0F, 0.0F, 0.25F, -0.35F));

        // left pectoral fin: mirror of the right one
        body.m_171599_("left_fin", CubeListBuilder.m_171558_()
                .m_171514_(52, 16).m_171480_()
                .m_171488_(0.0F, 0.0F, -2.5F, 4.0F, 1.0F, 5.0F, new CubeDeformation(d)).m_171555_(false)
                .m_171514_(68, 16).m_171480_()
                .m_171488_(4.0F, 0.0F, -0.5F, 4.0F, 1.0F, 4.0F, new CubeDeformation(d)).m_171555_(false)
                .m_171514_(84, 16).m_171480_()
                .m_171488_(8.0F, 0.0F, 1.5F, 3.0F, 1.0F, 3.0F, new CubeDeformation(d)).m_171555_(false),
                PartPose.m_171423_(6.0F, 4.0F, -2.0F, 0.0F, -0.25F, 0.35F));

        PartDefinition head = body.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 44)
                // main head: x -5..5, top at y -5
                .m_171488_(-5.0F, -5.0F, -10.0F, 10.0F, 6.0F, 10.0F, new CubeDeformation(d))
                .m_171514_(40, 44)
                // snout
                .m_171488_(-3.5F, -4.5F, -14.0F, 7.0F, 4.5F, 4.0F, new CubeDeformation(d))
                .m_171514_(40, 60)
                // lower plate under the head
                .m_171488_(-4.5F, 1.0F, -12.5F, 9.0F, 2.0F, 10.0F, new CubeDeformation(d)),
                // head sits at the front of the body, snout toward -Z
                PartPose.m_171419_(0.0F, -1.0F, -7.0F));

        // jaw hinged under the head
        head.m_171599_("jaw", CubeListBuilder.m_171558_()
                .m_171514_(0, 60)
                .m_171488_(-4.5F, 0.0F, -11.0F, 9.0F, 3.0F, 11.0F, new CubeDeformation(d))
                .m_171514_(40, 60)
                .m_171488_(-4.0F, -1.5F, -10.5F, 8.0F, 2.0F, 9.0F, new CubeDeformation(d))
                .m_171514_(74, 60)
                // protruding tooth on the side
                .m_171488_(4.5F, -2.0F, -7.0F, 1.0F, 6.0F, 4.0F, new CubeDeformation(d)),
                PartPose.m_171419_(0.0F, 1.0F, -1.0F));

        // first tail segment, attached to the back of the body
        PartDefinition tail1 = body.m_171599_("tail1", CubeListBuilder.m_171558_()
                .m_171514_(0, 74)
                .m_171488_(-4.0F, -4.5F, 0.0F, 8.0F, 9.0F, 10.0F, new CubeDeformation(d)),
                PartPose.m_171419_(0.0F, 0.0F, 7.0F));

        // second, narrower tail segment
        PartDefinition tail2 = tail1.m_171599_("tail2", CubeListBuilder.m_171558_()
                .m_171514_(36, 74)
                .m_171488_(-2.5F, -3.0F, 0.0F, 5.0F, 6.0F, 8.0F, new CubeDeformation(d)),
                PartPose.m_171419_(0.0F, 0.0F, 10.0F));

        // forked tail fin: a center plate plus upper and lower lobes
        tail2.m_171599_("tail_fin", CubeListBuilder.m_171558_()
                // center plate
                .m_171514_(62, 23)
                .m_171488_(-1.0F, -3.0F, 0.0F, 2.0F, 6.0F, 5.0F, new CubeDeformation(d))
                // upper lobe
                .m_171514_(76, 23)
                .m_171488_(-0.75F, -8.0F, 2.0F, 1.5F, 6.0F, 4.0F, new CubeDeformation(d))
                .m_171514_(88, 23)
                .m_171488_(-0.5F, -13.0F, 4.5F, 1.0F, 6.0F, 3.0F, new CubeDeformation(d))
                // lower lobe
                .m_171514_(76, 38)
                .m_171488_(-0.75F, 2.0F, 2.0F, 1.5F, 5.0F, 4.0F, new CubeDeformation(d))
                .m_171514_(88, 38)
                .m_171488_(-0.5F, 6.5F, 4.5F, 1.0F, 5.0F, 3.0F, new CubeDeformation(d)),
                PartPose.m_171419_(0.0F, 0.0F, 7.5F));

        // The texture sheet is 128x128, and every UV offset above has to fit inside it.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    @Override
    public ModelPart m_142109_() {
        // All parts reset at the start of each animation call are descendants of this root.
        return root;
    }

    @Override
    public void m_6973_(ZombieSharkEntity shark, float limbSwing, float limbSwingAmount,
                          float ageInTicks, float netHeadYaw, float headPitch) {
        // Every part returns to its baked pose before new angles are set. Without this, the
        // head-pitch subtraction during a bite and any angle not written this frame would carry
        // over.
        this.m_142109_().m_171331_().forEach(ModelPart::m_233569_);

        // The phase advances 0.45 rad per tick, so one swim cycle takes about 14 ticks. The base
        // swing is 0.55 rad, about 31 degrees.
        float swimSpeed = 0.45F;
        float swimDegree = 0.55F;

        // tail swings side to side, each segment lagging the one before it
        this.tail1.f_104204_ = Mth.m_14089_(ageInTicks * swimSpeed) * swimDegree;
        // Each tail segment lags 0.7 rad and swings 25% further, so the wave travels tailward and
        // grows. tail1 swings ±0.55, tail2 ±0.69 and the fin ±0.83 rad.
        this.tail2.f_104204_ = Mth.m_14089_(ageInTicks * swimSpeed - 0.7F) * (swimDegree * 1.25F);
        this.tailFin.f_104204_ = Mth.m_14089_(ageInTicks * swimSpeed - 1.4F) * (swimDegree * 1.5F);

        // body carries the wave: slight yaw sway plus a gentle roll
        this.body.f_104204_ = Mth.m_14089_(ageInTicks * swimSpeed + 0.8F) * (swimDegree * 0.25F);
        // The roll shares the tail's phase rate, with an amplitude of 0.08 rad.
        this.body.f_104205_ = Mth.m_14031_(ageInTicks * swimSpeed) * 0.08F;

        // pectoral fins: rolled down with a small flap
        this.rightFin.f_104205_ = -0.4F + Mth.m_14031_(ageInTicks * swimSpeed) * 0.1F;
        // Opposite base rolls and opposite flap signs keep the fins mirrored. The right fin ranges
        // -0.5 to -0.3 and the left 0.3 to 0.5 rad.
        this.leftFin.f_104205_ = 0.4F - Mth.m_14031_(ageInTicks * swimSpeed) * 0.1F;

        // head follows the look direction at half strength
        this.head.f_104204_ = netHeadYaw * ((float) Math.PI / 180F) * 0.5F;
        // Degrees are converted to radians and halved, so a 60 degree look turns the head 30
        // degrees (about 0.52 rad).
        this.head.f_104203_ = headPitch * ((float) Math.PI / 180F) * 0.5F;

        // If bite progress runs 0 to 1, sin(progress·π) rises from 0 to 1 and back. The jaw then
        // peaks at 0.85 rad and the head dips 0.35 rad at the midpoint.
        if (shark.isBiting()) {
            // jaw snaps open and shut once over the bite, head dipping with it
            float biteProgress = shark.getBiteProgress();
            float snap = (float) Math.sin(biteProgress * Math.PI);
            this.jaw.f_104203_ = 0.85F * snap;
            // This subtracts from the look pitch set above, so the dip stacks on the current aim.
            // It has to stay after that assignment.
            this.head.f_104203_ -= 0.35F * snap;
        } else {
            // idle: jaw slightly open, slowly working
            this.jaw.f_104203_ = 0.22F + Mth.m_14031_(ageInTicks * 0.1F) * 0.05F;
        }
    }
}
