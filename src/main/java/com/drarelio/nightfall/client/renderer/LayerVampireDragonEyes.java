/*
 * Draws glowing eyes over a dragon by drawing the parent renderer's model a second time with an
 * eye texture. It skips null dragons, any dragon that fails the m_6084_ or m_21224_ checks, any
 * whose m_21223_ is not above zero, and any where m_5803_ is true. For a VampireDragonEntity it
 * picks the blood wyrm eyes when the dragon is a blood wyrm, a blood wyrm boss, or at stage 6 or
 * above. Every other case gets the vampire eyes, including every other dragon class.
 */
package com.drarelio.nightfall.client.renderer;

import com.github.alexthe666.citadel.client.model.AdvancedEntityModel;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.drarelio.nightfall.entity.dragon.VampireDragonEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class LayerVampireDragonEyes extends RenderLayer<EntityDragonBase, AdvancedEntityModel<EntityDragonBase>> {

    /**
     * One eye texture for each look. The same three-way wyrm test picks between these here and
     * between the body textures in VampireDragonRenderer.
     */
    private static final ResourceLocation EYE_VAMPIRE = new ResourceLocation(
            "nightfall", "textures/models/vampiredragon/vampire_dragon_eyes.png");
    private static final ResourceLocation EYE_BLOOD_WYRM = new ResourceLocation(
            "nightfall", "textures/models/vampiredragon/blood_wyrm_eyes.png");

    public LayerVampireDragonEyes(RenderLayerParent<EntityDragonBase, AdvancedEntityModel<EntityDragonBase>> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int packedLight,
                       EntityDragonBase dragon, float limbSwing, float limbSwingAmount,
                       float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        // The negated greater-than test also returns for a NaN from m_21223_, which a plain
        // less-or-equal test would let through.
        if (dragon == null || !dragon.m_6084_()
                || dragon.m_21224_() || !(dragon.m_21223_() > 0F)
                || dragon.m_5803_()) {
            return;
        }

        boolean isWyrm = false;
        if (dragon instanceof VampireDragonEntity vampireDragon) {
            // Stage 6 or above counts as a wyrm even when both flags are false. A stage 5 plain
            // vampire dragon gets vampire eyes, and a stage 6 one gets wyrm eyes.
            isWyrm = vampireDragon.isBloodWyrm() || vampireDragon.isBloodWyrmBoss()
                    || vampireDragon.getDragonStage() >= 6;
        }

        // This matches VampireDragonRenderer.getTextureLocation, so the eyes and the body switch
        // looks together. Changing only one of the two tests would pair wyrm eyes with a vampire
        // body, or the reverse.
        ResourceLocation eyeTex = isWyrm ? EYE_BLOOD_WYRM : EYE_VAMPIRE;
        // A new render type is built from the chosen eye texture on each call and drawn with the
        // model returned by m_117386_.
        VertexConsumer eyeBuffer = buffer.m_6299_(RenderType.m_110488_(eyeTex));
        // Uses a fixed packed light in place of packedLight, so eye brightness does not follow
        // the surrounding light.
        this.m_117386_().m_7695_(poseStack, eyeBuffer, 15728640,
                OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }
}
