// Stand-in for the host, written from the mod's calls; not the real class.
package com.github.alexthe666.iceandfire.client.render.entity;

import com.github.alexthe666.citadel.client.model.AdvancedEntityModel;
import com.github.alexthe666.iceandfire.client.render.entity.layer.LayerDragonArmor;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;

/**
 * The dragon library's dragon renderer: one model, the armor layer, and the dragon's render size
 * as scale. Subclasses name the texture.
 */
public abstract class RenderDragonBase extends MobRenderer<EntityDragonBase, AdvancedEntityModel<EntityDragonBase>> {
    public RenderDragonBase(EntityRendererProvider.Context context, AdvancedEntityModel<EntityDragonBase> model,
            int dragonType) {
        super(context, model, 0.8F);
        this.m_115326_(new LayerDragonArmor(this, dragonType));
    }

    @Override
    protected void m_7546_(EntityDragonBase dragon, PoseStack poseStack, float partialTickTime) {
        float size = dragon.getRenderSize();
        poseStack.m_85841_(size, size, size);
    }
}
