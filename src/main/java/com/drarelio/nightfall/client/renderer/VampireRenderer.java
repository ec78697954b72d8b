/*
 * Draws the vampire mob with a model built from its registered layer part and a single texture
 * that never depends on entity state.
 */
package com.drarelio.nightfall.client.renderer;

import com.drarelio.nightfall.client.model.VampireModel;
import com.drarelio.nightfall.entity.vampire.VampireEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class VampireRenderer extends MobRenderer<VampireEntity, VampireModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("nightfall", "textures/entity/vampire/vampire.png");

    public VampireRenderer(EntityRendererProvider.Context context) {
        // The part for VampireModel.LAYER_LOCATION is taken from the context when the renderer is
        // built, and 0.5 is passed to the mob renderer base.
        super(context, new VampireModel(context.m_174023_(VampireModel.LAYER_LOCATION)), 0.5F);
    }

    @Override
    public ResourceLocation m_5478_(VampireEntity entity) {
        return TEXTURE;
    }
}
