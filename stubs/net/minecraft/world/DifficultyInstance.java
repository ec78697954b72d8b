// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world;

/** Local difficulty handed to finalizeSpawn; the stand-in keeps only its effective value. */
public class DifficultyInstance {
    private final float effectiveDifficulty;

    public DifficultyInstance() {
        this(1.5F);
    }

    public DifficultyInstance(float effectiveDifficulty) {
        this.effectiveDifficulty = effectiveDifficulty;
    }

    /** getEffectiveDifficulty */
    public float m_19056_() {
        return effectiveDifficulty;
    }
}
