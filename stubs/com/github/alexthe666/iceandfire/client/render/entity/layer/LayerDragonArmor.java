// Stand-in for the host, written from the mod's calls; not the real class.
package com.github.alexthe666.iceandfire.client.render.entity.layer;

import com.github.alexthe666.citadel.client.model.AdvancedEntityModel;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;

/**
 * The library's dragon armor pass. The stand-in's dragons carry no armor items, so there is
 * nothing for it to draw.
 */
public class LayerDragonArmor extends RenderLayer<EntityDragonBase, AdvancedEntityModel<EntityDragonBase>> {
    public LayerDragonArmor(RenderLayerParent<EntityDragonBase, AdvancedEntityModel<EntityDragonBase>> renderer,
            int dragonType) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight, EntityDragonBase entity,
            float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw,
            float headPitch) {
        // No armor slots in the stand-in dragon; dragonType would pick the armor texture set.
    }
}
