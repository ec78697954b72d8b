/*
 * Draws the sanguine arrow with the standard arrow renderer, changing only the texture.
 */
package com.drarelio.nightfall.client.renderer;

import com.drarelio.nightfall.entity.projectile.SanguineArrowEntity;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SanguineArrowRenderer extends ArrowRenderer<SanguineArrowEntity> {
    /**
     * Public static, so other code can use the same location. m_5478_ returns it for every arrow,
     * whatever the entity's state.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation("nightfall", "textures/entity/projectiles/sanguine_arrow.png");

    public SanguineArrowRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public ResourceLocation m_5478_(SanguineArrowEntity entity) {
        return TEXTURE;
    }
}
