// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;

/** A fluid kind, known by its id (fluid tags list ids). */
public class Fluid {
    private final ResourceLocation id;
    private final FluidState defaultState;

    Fluid(ResourceLocation id) {
        this.id = id;
        this.defaultState = new FluidState(this);
    }

    /** Stand-in: the id this fluid is registered under. */
    public ResourceLocation id() {
        return id;
    }

    /** defaultFluidState */
    public FluidState m_76145_() {
        return defaultState;
    }
}
