// Stand-in for the host, written from the mod's calls; not the real class.
package com.github.alexthe666.citadel.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/** The dragon library's animated model, reduced to one ModelPart tree drawn from its root. */
public abstract class AdvancedEntityModel<T extends Entity> extends EntityModel<T> {
    private final ModelPart root;

    protected AdvancedEntityModel(ModelPart root) {
        this.root = root;
    }

    /** Stand-in only: the tree this model draws. */
    public ModelPart root() {
        return root;
    }

    /** setupAnim: every frame starts from the baked pose. */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        root.m_171331_().forEach(ModelPart::m_233569_);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay,
            float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, consumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
