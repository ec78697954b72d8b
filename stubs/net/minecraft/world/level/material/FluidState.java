// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

/** The fluid in a block space. */
public final class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) {
        this.fluid = fluid;
    }

    /** isEmpty */
    public boolean m_76178_() {
        return fluid == Fluids.f_76191_;
    }

    /** is(TagKey): fluid tag membership from the tag files */
    public boolean m_205070_(TagKey<Fluid> tag) {
        return !m_76178_() && tag.contains(fluid.id());
    }
}
