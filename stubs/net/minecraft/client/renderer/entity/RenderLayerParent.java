// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/** What a render layer may ask of the renderer it belongs to. */
public interface RenderLayerParent<T extends Entity, M extends EntityModel<T>> {
    /** getModel */
    M m_7200_();

    /** getTextureLocation */
    ResourceLocation m_5478_(T entity);
}
