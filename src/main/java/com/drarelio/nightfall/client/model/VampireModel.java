package com.drarelio.nightfall.client.model;

import com.drarelio.nightfall.Nightfall;
import com.drarelio.nightfall.entity.vampire.VampireEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

/**
 * Vampire model: the plain humanoid body, posed by HumanoidModel.
 */
public class VampireModel extends HumanoidModel<VampireEntity> {
    /**
     * Must equal the key registered in ClientSetup, since VampireRenderer bakes from it.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            new ResourceLocation(Nightfall.MODID, "vampire"), "main");

    public VampireModel(ModelPart root) {
        super(root);
    }

    /** The humanoid mesh on a 64x64 texture. */
    public static LayerDefinition createBodyLayer() {
        return LayerDefinition.m_171565_(HumanoidModel.m_170681_(CubeDeformation.f_171458_, 0.0F), 64, 64);
    }
}
