/*
 * Adds a pass to a devil stag renderer that redraws its model with the devil_stag_eyes texture,
 * under a render type built once in the static field and shared by every instance of this layer.
 */
package com.drarelio.nightfall.client.renderer.layer;

import com.drarelio.nightfall.client.model.DevilStagModel;
import com.drarelio.nightfall.entity.stag.DevilStagEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class LayerDevilStagEyes extends RenderLayer<DevilStagEntity, DevilStagModel> {
    private static final RenderType EYES_RENDER_TYPE = RenderType.m_110488_(new ResourceLocation("nightfall", "textures/entity/stag/devil_stag_eyes.png"));

    public LayerDevilStagEyes(RenderLayerParent<DevilStagEntity, DevilStagModel> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, DevilStagEntity entity, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // A vertex consumer for that one shared render type is fetched from the buffer source on
        // each call.
        VertexConsumer consumer = buffer.m_6299_(EYES_RENDER_TYPE);
        // The constant light value stands in for packedLight, so this pass looks the same whatever
        // light reaches the stag, and none of the other per-frame arguments change what is drawn.
        this.m_117386_().m_7695_(poseStack, consumer, 15728640, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
