/*
 * Draws the werewolf with a model baked from WerewolfModel.LAYER_LOCATION, scaled up 1.2 on every
 * axis, with a LayerWerewolfGlow render layer added over it and one fixed texture for every
 * werewolf.
 */
package com.drarelio.nightfall.client.renderer;

import com.drarelio.nightfall.client.model.WerewolfModel;
import com.drarelio.nightfall.client.renderer.layer.LayerWerewolfGlow;
import com.drarelio.nightfall.entity.werewolf.WerewolfEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Renderer for the werewolf, drawn 1.2x larger with a glow layer on top.
 */
public class WerewolfRenderer extends MobRenderer<WerewolfEntity, WerewolfModel> {

    private static final ResourceLocation WEREWOLF_TEXTURE =
            new ResourceLocation("nightfall", "textures/entity/werewolf/werewolf.png");

    public WerewolfRenderer(EntityRendererProvider.Context context) {
        super(context, new WerewolfModel(context.m_174023_(WerewolfModel.LAYER_LOCATION)), 0.9f);
        // The glow layer is added once, here at construction, and is given this renderer as its
        // parent; 0.9 above is the shadow radius.
        this.m_115326_(new LayerWerewolfGlow(this));
    }

    @Override
    protected void m_7546_(WerewolfEntity entity, PoseStack poseStack, float partialTickTime) {
        // Scaling uniformly by 1.2 turns a 10-unit model part into 12 units.
        poseStack.m_85841_(1.2f, 1.2f, 1.2f);
    }

    @Override
    public ResourceLocation m_5478_(WerewolfEntity entity) {
        return WEREWOLF_TEXTURE;
    }
}
