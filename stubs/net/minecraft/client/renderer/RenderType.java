// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.renderer;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

/** How something is drawn, reduced to a kind name and the texture it binds (if any). */
public final class RenderType {
    private static final RenderType TRANSLUCENT = new RenderType("translucent", null);

    private final String name;
    @Nullable
    private final ResourceLocation texture;

    private RenderType(String name, @Nullable ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    /** entityCutoutNoCull */
    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    /** entityTranslucent */
    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture);
    }

    /** eyes: drawn at full brightness */
    public static RenderType m_110488_(ResourceLocation texture) {
        return new RenderType("eyes", texture);
    }

    /** translucent: the block layer for see-through blocks */
    public static RenderType m_110466_() {
        return TRANSLUCENT;
    }

    /** Stand-in only */
    public String name() {
        return name;
    }

    /** Stand-in only: null for block layers. */
    @Nullable
    public ResourceLocation texture() {
        return texture;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RenderType other && name.equals(other.name) && Objects.equals(texture, other.texture);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, texture);
    }

    @Override
    public String toString() {
        return texture == null ? name : name + "[" + texture + "]";
    }
}
