/*
 * Draws the Robert boss with a model built from its registered layer part, one fixed texture and
 * an eye layer. The pose is doubled in size before the base class applies its own adjustments in
 * m_7546_.
 */
package com.drarelio.nightfall.client.renderer;

import com.drarelio.nightfall.client.model.RobertModel;
import com.drarelio.nightfall.client.renderer.layer.LayerRobertEyes;
import com.drarelio.nightfall.entity.boss.RobertEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Renderer for the Robert boss.
 */
public class RobertRenderer extends MobRenderer<RobertEntity, RobertModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("nightfall", "textures/entity/boss/robert.png");

    public RobertRenderer(EntityRendererProvider.Context context) {
        // The model comes from the context's part for RobertModel.LAYER_LOCATION, and 1.4 is
        // passed to the mob renderer base.
        super(context, new RobertModel(context.m_174023_(RobertModel.LAYER_LOCATION)), 1.4f);
        // The eye layer is given this renderer as its parent and is added after the base
        // constructor has set the model.
        this.m_115326_(new LayerRobertEyes(this));
    }

    @Override
    protected void m_7546_(RobertEntity entity, PoseStack poseStack, float partialTickTime) {
        // Scaling first and then calling super means the base adjustments happen in the doubled
        // space. A model part 16 units long is drawn 32 units long.
        poseStack.m_85841_(2.0F, 2.0F, 2.0F);
        super.m_7546_(entity, poseStack, partialTickTime);
    }

    @Override
    public ResourceLocation m_5478_(RobertEntity entity) {
        return TEXTURE;
    }
}
