// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** Draws one kind of entity; the base only handles the name tag. */
public abstract class EntityRenderer<T extends Entity> {
    /** shadowRadius */
    protected float f_114477_;

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    /** render */
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack,
            MultiBufferSource buffer, int packedLight) {
        if (m_6512_(entity)) {
            m_7649_(entity, entity.m_5446_(), poseStack, buffer, packedLight);
        }
    }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);

    /** shouldShowName: named entities show their name. */
    protected boolean m_6512_(T entity) {
        return entity.m_8077_();
    }

    /** renderNameTag: no text is rasterised; the shown name is recorded by the stand-in's buffer. */
    protected void m_7649_(T entity, Component displayName, PoseStack poseStack, MultiBufferSource buffer,
            int packedLight) {
        if (buffer instanceof MultiBufferSource.BufferSource recording) {
            recording.nameTags.add(displayName.getString());
        }
    }

    /** Stand-in only: the shadow radius the renderer set. */
    public float shadowRadius() {
        return f_114477_;
    }
}
