// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

/** A kind of particle, named by its id so recorded particles can be told apart. */
public class ParticleType<T extends ParticleOptions> {
    private final ResourceLocation id;

    ParticleType(String name) {
        this.id = new ResourceLocation("minecraft", name);
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
