/*
 * Draws the infected dragon corpse as a fire-dragon Tabula model with one fixed texture, darkened
 * toward red through vertex colour. The constructor loads the model once with the static loader.
 * The loader tries the Dead file, falls back to the Ground file, and leaves the field null if both
 * throw. While the field is null, the render method returns straight away, so neither the model
 * nor the base renderer draws anything. Otherwise the pose is turned by the entity yaw and scaled
 * 2.5 times inside a saved pose, which is restored before the base call.
 */
package com.drarelio.nightfall.client.renderer;

import com.github.alexthe666.citadel.client.model.AdvancedEntityModel;
import com.github.alexthe666.citadel.client.model.TabulaModel;
import com.github.alexthe666.citadel.client.model.container.TabulaModelContainer;
import com.github.alexthe666.iceandfire.client.model.animator.FireDragonTabulaModelAnimator;
import com.github.alexthe666.iceandfire.client.model.util.TabulaModelHandlerHelper;
import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.drarelio.nightfall.entity.boss.InfectedDragonCorpseEntity;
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
 * Renderer for Infected Dragon boss corpse entity.
 * Renders the fire dragon Dead model tinted blood-red for a corrupted dead dragon look.
 */
@OnlyIn(Dist.CLIENT)
public class InfectedDragonCorpseRenderer extends EntityRenderer<InfectedDragonCorpseEntity> {

    /**
     * Same path as the blood wyrm corpse and the sleeping vampire dragon texture, so the red look
     * here comes only from the colour multipliers, not from a separate image.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation(
        "nightfall", "textures/models/vampiredragon/vampire_dragon_sleeping.png");

    /**
     * Final and set once. Null means both model files failed to load.
     */
    private final AdvancedEntityModel<EntityDragonBase> model;

    public InfectedDragonCorpseRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = getOrLoadDeadModel();
        // Set after super(context) so it replaces the base constructor's value. The blood wyrm
        // corpse sets 2.5 here instead.
        this.f_114477_ = 2.0F;
    }

    /**
     * Any Exception from the Dead load, not only a missing file, sends control to the Ground load.
     * The raw cast of TabulaModel is why the unchecked and raw-type warnings are suppressed.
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
                // This error is swallowed without logging, so a failed load shows up only as a
                // corpse that draws nothing.
                return null;
            }
        }
    }

    @Override
    public void m_7392_(InfectedDragonCorpseEntity entity, float entityYaw, float partialTicks,
                         PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (this.model == null) return;

        // The pose is saved before the turn and the scale. The tint further down multiplies each
        // channel, so a texel of red 200, green 150, blue 100 comes out near 200, 60, 40.
        poseStack.m_85836_();
        // Turns by 180 minus the yaw. A yaw of 30 gives a 150 degree turn, and a yaw of 180 gives
        // no turn.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f - entityYaw));
        // Scales every axis by 2.5, which is smaller than the 3.5 used by the blood wyrm corpse.
        poseStack.m_85841_(2.5F, 2.5F, 2.5F);

        // Build a render type using the entity's texture
        VertexConsumer vertexConsumer = buffer.m_6299_(
                RenderType.m_110458_(m_5478_(entity)));

        // RGB tint to blood-red (multiply by 0.4 green/blue to darken, keep red)
        this.model.m_7695_(poseStack, vertexConsumer, packedLight,
                OverlayTexture.f_118083_, 1.0F, 0.4F, 0.4F, 1.0F);

        // Restored before the base call so that the turn and the scale apply to the dragon model
        // only.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(InfectedDragonCorpseEntity entity) {
        return TEXTURE;
    }
}
