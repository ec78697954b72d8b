/*
 * Draws the blood wyrm corpse as a large, unmoving fire-dragon Tabula model with one fixed
 * texture. The constructor loads the model once through the static loader. The loader tries the
 * Dead model file, then the Ground model file, and leaves the field null if both throw. While the
 * field is null, the render method returns at once, so nothing is drawn, not even by the base
 * class. Otherwise each frame turns the pose by the entity yaw and scales it 3.5 times inside a
 * saved pose. The model is then drawn untinted, and the pose is restored before the base renderer
 * runs.
 */
package com.drarelio.nightfall.client.renderer;

import com.github.alexthe666.citadel.client.model.AdvancedEntityModel;
import com.github.alexthe666.citadel.client.model.TabulaModel;
import com.github.alexthe666.citadel.client.model.container.TabulaModelContainer;
import com.github.alexthe666.iceandfire.client.model.animator.FireDragonTabulaModelAnimator;
import com.github.alexthe666.iceandfire.client.model.util.TabulaModelHandlerHelper;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.drarelio.nightfall.entity.boss.BloodWyrmCorpseEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Renderer for Blood Wyrm boss corpse entity.
 * Renders the fire dragon Dead model for a giant dead dragon look.
 */
@OnlyIn(Dist.CLIENT)
public class BloodWyrmCorpseRenderer extends EntityRenderer<BloodWyrmCorpseEntity> {

    /**
     * The infected corpse renderer uses the same path, and so does the sleeping vampire dragon
     * texture, so editing that image changes all three.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation(
        "nightfall", "textures/models/vampiredragon/vampire_dragon_sleeping.png");

    /**
     * Final and set only in the constructor, so a null here lasts for the renderer's whole
     * lifetime. The render method checks it before any pose work.
     */
    private final AdvancedEntityModel<EntityDragonBase> model;

    public BloodWyrmCorpseRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = getOrLoadDeadModel();
        // Assigned after super(context), so this value replaces whatever the base constructor left
        // there.
        this.f_114477_ = 2.5F;
    }

    /**
     * Tries two Tabula files in order. Any Exception from the first attempt, not only a missing
     * file, starts the fallback. The raw cast of TabulaModel to the generic model type is what the
     * unchecked and raw-type suppression covers.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static AdvancedEntityModel<EntityDragonBase> getOrLoadDeadModel() {
        try {
            TabulaModelContainer container = TabulaModelHandlerHelper.loadTabulaModel(
                "/assets/iceandfire/models/tabula/firedragon/firedragon_Dead");
            return (AdvancedEntityModel) new TabulaModel(container, new FireDragonTabulaModelAnimator());
        } catch (Exception e) {
            // Fallback to Ground model if Dead model unavailable
            try {
                TabulaModelContainer container = TabulaModelHandlerHelper.loadTabulaModel(
                    "/assets/iceandfire/models/tabula/firedragon/firedragon_Ground");
                return (AdvancedEntityModel) new TabulaModel(container, new FireDragonTabulaModelAnimator());
            } catch (Exception ignored) {
                // The error from the second load is dropped without logging, so the only sign of
                // it is a corpse that never draws.
                return null;
            }
        }
    }

    @Override
    public void m_7392_(BloodWyrmCorpseEntity entity, float entityYaw, float partialTicks,
                         PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (this.model == null) return;

        poseStack.m_85836_();
        // Turns by 180 minus the yaw. A yaw of 90 gives a 90 degree turn, and a yaw of 0 gives
        // 180.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f - entityYaw));
        poseStack.m_85841_(3.5F, 3.5F, 3.5F);

        // The render type is built from m_5478_, so the texture always comes from the fixed
        // TEXTURE field.
        VertexConsumer vertexConsumer = buffer.m_6299_(
                RenderType.m_110458_(m_5478_(entity)));
        // White colour and full alpha leave the texture's own colours as they are, unlike the 0.4
        // green and blue tint in the infected corpse renderer.
        this.model.m_7695_(poseStack, vertexConsumer, packedLight,
                OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        // Restored before the base call so that the turn and the 3.5 scale do not carry into what
        // the base renderer draws.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(BloodWyrmCorpseEntity entity) {
        return TEXTURE;
    }
}
