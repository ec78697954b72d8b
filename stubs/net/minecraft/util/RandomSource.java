// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.util;

import java.util.Random;

/** A source of random numbers; levels and entities each hold one. */
public interface RandomSource {
    /** create: seeded from the clock */
    static RandomSource m_216327_() {
        return new JavaRandom(new Random());
    }

    /** create with a seed, for repeatable runs */
    static RandomSource m_216335_(long seed) {
        return new JavaRandom(new Random(seed));
    }

    /** nextInt in [0, bound) */
    int m_188503_(int bound);

    /** nextLong */
    long m_188505_();

    /** nextFloat in [0, 1) */
    float m_188501_();

    /** nextDouble in [0, 1) */
    double m_188500_();

    /** The stand-in's only kind: java.util.Random underneath. */
    final class JavaRandom implements RandomSource {
        private final Random random;

        JavaRandom(Random random) {
            this.random = random;
        }

        @Override
        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public long m_188505_() {
            return random.nextLong();
        }

        @Override
        public float m_188501_() {
            return random.nextFloat();
        }

        @Override
        public double m_188500_() {
            return random.nextDouble();
        }
    }
}
