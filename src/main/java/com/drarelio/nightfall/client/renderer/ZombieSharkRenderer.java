/*
 * Draws the zombie shark with a ZombieSharkModel baked from its layer location, one fixed texture
 * and a uniform 1.4 scale.
 */
package com.drarelio.nightfall.client.renderer;

import com.drarelio.nightfall.client.model.ZombieSharkModel;
import com.drarelio.nightfall.entity.shark.ZombieSharkEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

/**
 * Renderer for the zombie shark — drawn 40% larger (1.4) with a painted PNG texture.
 */
public class ZombieSharkRenderer extends MobRenderer<ZombieSharkEntity, ZombieSharkModel> {

    private static final ResourceLocation ZOMBIE_SHARK_TEXTURE =
            new ResourceLocation("nightfall", "textures/entity/shark/zombie_shark.png");

    public ZombieSharkRenderer(EntityRendererProvider.Context context) {
        // Shadow radius 1.2.
        super(context, new ZombieSharkModel(context.m_174023_(ZombieSharkModel.LAYER_LOCATION)), 1.2f);
    }

    /**
     * Scaling by 1.4 on all three axes turns the 12-unit-wide body cube of ZombieSharkModel into
     * 16.8 units and the 14-unit body length into 19.6.
     */
    @Override
    protected void m_7546_(ZombieSharkEntity entity, PoseStack poseStack, float partialTickTime) {
        // Grow an extra 40%.
        poseStack.m_85841_(1.4f, 1.4f, 1.4f);
    }

    @Override
    public ResourceLocation m_5478_(ZombieSharkEntity entity) {
        // The same texture is returned for every shark whatever its state, biting or not.
        return ZOMBIE_SHARK_TEXTURE;
    }
}
