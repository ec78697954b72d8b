/*
 * Draws the werewolf's parent model a second time on top of the normal render, using a render type
 * built from the glow texture. The call passes a fixed light value and opaque white colour, so the
 * entity's own lighting has no effect on this layer.
 */
package com.drarelio.nightfall.client.renderer.layer;

import com.drarelio.nightfall.client.model.WerewolfModel;
import com.drarelio.nightfall.entity.werewolf.WerewolfEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public class LayerWerewolfGlow extends RenderLayer<WerewolfEntity, WerewolfModel> {

	/**
	 * Built once when the class loads and shared by every instance, so each frame reuses the same
	 * render type instead of building a new one.
	 */
	private static final RenderType GLOW_RENDER_TYPE = RenderType
			.m_110488_(new ResourceLocation("nightfall", "textures/entity/werewolf/werewolf_glow.png"));

	public LayerWerewolfGlow(RenderLayerParent<WerewolfEntity, WerewolfModel> entityRenderer) {
		super(entityRenderer);
	}

	/**
	 * Ignores packedLight and every animation float; only the pose stack and the buffer source
	 * reach the draw call.
	 */
	@Override
	public void m_6494_(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, WerewolfEntity entity,
			float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
		VertexConsumer buffer = bufferSource.m_6299_(GLOW_RENDER_TYPE);
		// Render the glow at full light so it's visible in the dark
		this.m_117386_().m_7695_(poseStack, buffer, 0xF00000, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
	}
}
