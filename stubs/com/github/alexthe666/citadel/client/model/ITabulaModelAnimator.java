// Stand-in for the host, written from the mod's calls; not the real class.
package com.github.alexthe666.citadel.client.model;

import net.minecraft.world.entity.Entity;

/** Poses a Tabula model for an entity each frame. */
public interface ITabulaModelAnimator<T extends Entity> {
    void setRotationAngles(TabulaModel<T> model, T entity, float limbSwing, float limbSwingAmount,
            float ageInTicks, float netHeadYaw, float headPitch);
}
