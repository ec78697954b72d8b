// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;

/** The vanilla fluids. */
public class Fluids {
    public static final Fluid f_76191_ = new Fluid(new ResourceLocation("minecraft", "empty"));
    public static final Fluid f_76193_ = new Fluid(new ResourceLocation("minecraft", "water"));
}
