/*
 * Draws the vampire bat with a model built from its registered layer part and one fixed texture.
 * It is scaled up by a fifth in m_7546_.
 */
package com.drarelio.nightfall.client.renderer;

import com.drarelio.nightfall.client.model.VampireBatModel;
import com.drarelio.nightfall.entity.bat.VampireBatEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class VampireBatRenderer extends MobRenderer<VampireBatEntity, VampireBatModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("nightfall", "textures/entity/bat/vampire_bat.png");

    public VampireBatRenderer(EntityRendererProvider.Context context) {
        // The model part is looked up under VampireBatModel.LAYER_LOCATION, and 0.6 is passed to
        // the base.
        super(context, new VampireBatModel(context.m_174023_(VampireBatModel.LAYER_LOCATION)), 0.6F);
    }

    @Override
    protected void m_7546_(VampireBatEntity bat, PoseStack poseStack, float partialTickTime) {
        // The same factor on all three axes keeps the proportions, so a 10 unit wing spans 12.
        // super.m_7546_ is not called, so this is the only scale applied at this step.
        poseStack.m_85841_(1.2F, 1.2F, 1.2F);
    }

    @Override
    public ResourceLocation m_5478_(VampireBatEntity entity) {
        return TEXTURE;
    }
}
