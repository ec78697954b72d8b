/*
 * Draws the devil stag with a model built from its registered layer part and one fixed texture. An
 * eye layer is added on top in the constructor.
 */
package com.drarelio.nightfall.client.renderer;

import com.drarelio.nightfall.client.model.DevilStagModel;
import com.drarelio.nightfall.client.renderer.layer.LayerDevilStagEyes;
import com.drarelio.nightfall.entity.stag.DevilStagEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class DevilStagRenderer extends MobRenderer<DevilStagEntity, DevilStagModel> {

    private static final ResourceLocation TEXTURE = new ResourceLocation("nightfall", "textures/entity/stag/devil_stag.png");

    public DevilStagRenderer(EntityRendererProvider.Context context) {
        // The model is built from the part the context returns for DevilStagModel.LAYER_LOCATION,
        // and 0.7 is passed to the mob renderer base.
        super(context, new DevilStagModel(context.m_174023_(DevilStagModel.LAYER_LOCATION)), 0.7f);
        // The layer is given this renderer as its parent and is added only after the base
        // constructor has set the model.
        this.m_115326_(new LayerDevilStagEyes(this));
    }

    @Override
    public ResourceLocation m_5478_(DevilStagEntity entity) {
        return TEXTURE;
    }
}
