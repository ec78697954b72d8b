// Stand-in for the host, written from the mod's calls; not the real class.
package com.github.alexthe666.iceandfire.client.model;

import com.github.alexthe666.citadel.client.model.AdvancedEntityModel;

import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

/** The dragon egg: one upright box standing on the ground. */
public class ModelDragonEgg<T extends LivingEntity> extends AdvancedEntityModel<T> {
    public ModelDragonEgg() {
        super(eggLayer().bakeRoot());
    }

    private static LayerDefinition eggLayer() {
        MeshDefinition mesh = new MeshDefinition();
        mesh.m_171576_().m_171599_("egg",
                CubeListBuilder.m_171558_().m_171514_(0, 0).m_171481_(-4.0F, -10.0F, -4.0F, 8.0F, 10.0F, 8.0F),
                PartPose.m_171419_(0.0F, 24.0F, 0.0F));
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }
}
