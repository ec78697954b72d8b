// Stand-in for the host, written from the mod's calls; not the real class.
package com.github.alexthe666.citadel.client.model;

import com.github.alexthe666.citadel.client.model.container.TabulaModelContainer;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.Entity;

/**
 * A model loaded from a Tabula file. The stand-in has no Tabula data, so the tree is a single
 * placeholder "body" box; the container's name says which file it stands for.
 */
public class TabulaModel<T extends Entity> extends AdvancedEntityModel<T> {
    private final TabulaModelContainer container;
    private final ITabulaModelAnimator<T> animator;

    public TabulaModel(TabulaModelContainer container, ITabulaModelAnimator<T> animator) {
        super(placeholderTree(container).bakeRoot());
        this.container = container;
        this.animator = animator;
    }

    private static LayerDefinition placeholderTree(TabulaModelContainer container) {
        MeshDefinition mesh = new MeshDefinition();
        mesh.m_171576_().m_171599_("body",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-8.0F, -8.0F, -16.0F, 16.0F, 16.0F, 32.0F),
                PartPose.m_171419_(0.0F, 16.0F, 0.0F));
        return LayerDefinition.m_171565_(mesh, container.getTextureWidth(), container.getTextureHeight());
    }

    /** Stand-in only */
    public TabulaModelContainer getContainer() {
        return container;
    }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        if (animator != null) {
            animator.setRotationAngles(this, entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        }
    }
}
