// Stand-in for the host, written from the mod's calls; not the real class.
package com.github.alexthe666.iceandfire.client.model.animator;

import com.github.alexthe666.citadel.client.model.ITabulaModelAnimator;
import com.github.alexthe666.citadel.client.model.TabulaModel;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;

/**
 * Poses the fire dragon model. The stand-in's tree is one body box, so all it does is turn the
 * body toward where the dragon looks.
 */
public class FireDragonTabulaModelAnimator implements ITabulaModelAnimator<EntityDragonBase> {
    @Override
    public void setRotationAngles(TabulaModel<EntityDragonBase> model, EntityDragonBase entity, float limbSwing,
            float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        model.root().m_171324_("body").f_104204_ = netHeadYaw * ((float) Math.PI / 180F) * 0.25F;
    }
}
