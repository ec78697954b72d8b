/*
 * Draws a second pass of Robert's model with the robert_eyes texture on top of the boss's normal
 * rendering. The pass goes through a consumer for one render type, which is created once when the
 * class loads and reused every frame.
 */
package com.drarelio.nightfall.client.renderer.layer;

import com.drarelio.nightfall.client.model.RobertModel;
import com.drarelio.nightfall.entity.boss.RobertEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class LayerRobertEyes extends RenderLayer<RobertEntity, RobertModel> {
    private static final RenderType EYES_RENDER_TYPE = RenderType.m_110488_(new ResourceLocation("nightfall", "textures/entity/boss/robert_eyes.png"));

    public LayerRobertEyes(RenderLayerParent<RobertEntity, RobertModel> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, RobertEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // Only the pose stack and buffer source come from the caller; the entity, the animation
        // parameters and packedLight don't affect what this layer draws.
        VertexConsumer consumer = buffer.m_6299_(EYES_RENDER_TYPE);
        // Render using full constant light (max brightness) to make eyes glow
        this.m_117386_().m_7695_(poseStack, consumer, 15728640, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
