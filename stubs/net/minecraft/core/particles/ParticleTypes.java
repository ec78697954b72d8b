// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.core.particles;

/** The particle types the mod spawns (names chosen from how the mod uses them). */
public final class ParticleTypes {
    private ParticleTypes() {
    }

    /** block */
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("block");
    /** item */
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>("item");
    /** large smoke */
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("large_smoke");
    /** damage indicator */
    public static final SimpleParticleType f_123765_ = new SimpleParticleType("damage_indicator");
    /** bubble */
    public static final SimpleParticleType f_123769_ = new SimpleParticleType("bubble");
    /** smoke */
    public static final SimpleParticleType f_123777_ = new SimpleParticleType("smoke");
    /** crimson spore */
    public static final SimpleParticleType f_123784_ = new SimpleParticleType("crimson_spore");
    /** ash */
    public static final SimpleParticleType f_123799_ = new SimpleParticleType("ash");
    /** portal */
    public static final SimpleParticleType f_123813_ = new SimpleParticleType("portal");
}
