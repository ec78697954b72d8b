/*
 * Draws the Sanguinarch boss with a model built from its registered layer part and one fixed
 * texture. It is enlarged by a quarter on each axis in m_7546_.
 */
package com.drarelio.nightfall.client.renderer;

import com.drarelio.nightfall.client.model.SanguinarchModel;
import com.drarelio.nightfall.entity.boss.SanguinarchEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SanguinarchRenderer extends MobRenderer<SanguinarchEntity, SanguinarchModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("nightfall", "textures/entity/boss/sanguinarch.png");

    public SanguinarchRenderer(EntityRendererProvider.Context context) {
        // The model is built from the context's part for SanguinarchModel.LAYER_LOCATION, and 0.8
        // is passed to the base.
        super(context, new SanguinarchModel(context.m_174023_(SanguinarchModel.LAYER_LOCATION)), 0.8f);
    }

    @Override
    protected void m_7546_(SanguinarchEntity entity, PoseStack poseStack, float partialTickTime) {
        // Only this scale is applied, because super.m_7546_ is not called here, unlike in
        // RobertRenderer. A part 16 units long is drawn 20 units long.
        poseStack.m_85841_(1.25F, 1.25F, 1.25F);
    }

    @Override
    public ResourceLocation m_5478_(SanguinarchEntity entity) {
        return TEXTURE;
    }
}
