// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Draws a living entity with one model: poses the model from the entity, draws it with the
 * texture from m_5478_, then runs the layers in the order they were added.
 */
public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>>
        extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    /** model */
    protected M f_115290_;
    /** layers */
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.f_115290_ = model;
        this.f_114477_ = shadowRadius;
    }

    /** addLayer */
    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    @Override
    public M m_7200_() {
        return f_115290_;
    }

    /** Stand-in only: the layers in drawing order. */
    public List<RenderLayer<T, M>> layers() {
        return f_115291_;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        float bodyYaw = entity.f_20883_;
        float netHeadYaw = entity.f_20885_ - bodyYaw;
        float headPitch = entity.m_146909_();
        float ageInTicks = entity.f_19797_ + partialTicks;
        // Legs swing with horizontal speed; a standing entity keeps them still.
        Vec3 motion = entity.m_20184_();
        float limbSwingAmount = (float) Math.min(1.0, Math.sqrt(motion.f_82479_ * motion.f_82479_
                + motion.f_82481_ * motion.f_82481_) * 4.0);
        float limbSwing = ageInTicks * limbSwingAmount;

        // Model space has y pointing down and faces the body's yaw.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - bodyYaw));
        poseStack.m_85841_(-1.0F, -1.0F, 1.0F);
        m_7546_(entity, poseStack, partialTicks);
        poseStack.m_85837_(0.0D, -1.501D, 0.0D);

        if (f_115290_ != null) {
            // The model sees how far the entity's arm swing has got.
            f_115290_.f_102608_ = entity.m_21324_(partialTicks);
            f_115290_.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
            RenderType type = m_7225_(entity, true, false, false);
            if (type != null) {
                f_115290_.m_7695_(poseStack, buffer.m_6299_(type), packedLight, OverlayTexture.f_118083_,
                        1.0F, 1.0F, 1.0F, 1.0F);
            }
            for (RenderLayer<T, M> layer : f_115291_) {
                layer.m_6494_(poseStack, buffer, packedLight, entity, limbSwing, limbSwingAmount, partialTicks,
                        ageInTicks, netHeadYaw, headPitch);
            }
        }
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    /** getRenderType: the body's texture, cut out, when the body shows. */
    @Nullable
    protected RenderType m_7225_(T entity, boolean bodyVisible, boolean translucent, boolean appearsGlowing) {
        return bodyVisible ? RenderType.m_110458_(m_5478_(entity)) : null;
    }

    /** scale: hook for subclasses to resize the model; the base leaves it as is. */
    protected void m_7546_(T entity, PoseStack poseStack, float partialTickTime) {
    }
}
