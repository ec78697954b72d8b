// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.core.particles;

import org.joml.Vector3f;

/** Coloured dust: an RGB colour (0..1) and a size. */
public class DustParticleOptions implements ParticleOptions {
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.scale = scale;
    }

    /** getScale */
    public float m_175813_() {
        return scale;
    }
}
