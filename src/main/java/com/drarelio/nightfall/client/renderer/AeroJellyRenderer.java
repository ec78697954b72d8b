/*
 * Draws the Aero Jelly with a model baked from AeroJellyModel.LAYER_LOCATION, one fixed texture
 * and a uniform 1.2 scale. The render type chosen in m_7225_ is built from whatever m_5478_
 * returns, so the texture constant decides what both of them give.
 */
package com.drarelio.nightfall.client.renderer;

import com.drarelio.nightfall.client.model.AeroJellyModel;
import com.drarelio.nightfall.entity.jelly.AeroJellyEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Renderer for the Aero Jelly, drawn 1.2x larger.
 */
public class AeroJellyRenderer extends MobRenderer<AeroJellyEntity, AeroJellyModel> {

    private static final ResourceLocation AERO_JELLY_TEXTURE =
            new ResourceLocation("nightfall", "textures/entity/jelly/aero_jelly.png");

    public AeroJellyRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the layer location its own class declares, and 0.6 is the shadow
        // radius passed up to MobRenderer.
        super(context, new AeroJellyModel(context.m_174023_(AeroJellyModel.LAYER_LOCATION)), 0.6f);
    }

    @Override
    @Nullable
    protected RenderType m_7225_(AeroJellyEntity entity, boolean bodyVisible,
                                       boolean translucent, boolean appearsGlowing) {
        // The entity state and all three visibility flags are ignored, so every jelly gets the
        // same render type built from its texture.
        return RenderType.m_110473_(this.m_5478_(entity));
    }

    /**
     * A 1.2 scale on every axis makes a 10-unit model part draw 12 units long.
     */
    @Override
    protected void m_7546_(AeroJellyEntity entity, PoseStack poseStack, float partialTickTime) {
        // Grow an extra 20%.
        poseStack.m_85841_(1.2f, 1.2f, 1.2f);
    }

    @Override
    public ResourceLocation m_5478_(AeroJellyEntity entity) {
        return AERO_JELLY_TEXTURE;
    }
}
