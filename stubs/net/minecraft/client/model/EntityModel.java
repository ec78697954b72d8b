// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.entity.Entity;

/** A model that poses itself from an entity and draws into a vertex consumer. */
public abstract class EntityModel<T extends Entity> {
    /** attackTime: the renderer copies the entity's swing progress (0..1) here before setupAnim. */
    public float f_102608_;

    /** setupAnim */
    public abstract void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks,
            float netHeadYaw, float headPitch);

    /** renderToBuffer */
    public abstract void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha);
}
