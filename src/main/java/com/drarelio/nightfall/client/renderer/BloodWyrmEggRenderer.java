/*
 * Draws the blood wyrm egg with the shared dragon egg model and one fixed texture, and keeps its
 * name from being drawn. One override returns false for every egg, and the other, which receives
 * the display name, draws nothing.
 */
package com.drarelio.nightfall.client.renderer;

import com.github.alexthe666.iceandfire.client.model.ModelDragonEgg;
import com.drarelio.nightfall.entity.dragon.BloodWyrmEggEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BloodWyrmEggRenderer extends LivingEntityRenderer<BloodWyrmEggEntity, ModelDragonEgg<BloodWyrmEggEntity>> {

    /**
     * Public, so other code can point at the same egg texture. m_5478_ returns it for every egg,
     * whatever the entity's state.
     */
    public static final ResourceLocation TEXTURE = new ResourceLocation(
        "nightfall", "textures/models/dragon_egg_blood_wyrm.png"
    );

    public BloodWyrmEggRenderer(EntityRendererProvider.Context context) {
        // The egg model is built directly here rather than from a part looked up in the context,
        // as the mob renderers in this package do.
        super(context, new ModelDragonEgg<>(), 0.3F);
    }

    @Override
    protected boolean m_6512_(BloodWyrmEggEntity entity) {
        return false;
    }

    @Override
    protected void m_7649_(BloodWyrmEggEntity entity, Component displayName, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        // No nametag for eggs
    }

    @Override
    public ResourceLocation m_5478_(BloodWyrmEggEntity entity) {
        return TEXTURE;
    }
}
