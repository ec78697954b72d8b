// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;

/** What every block has: its behaviour numbers, kept from the Properties it was built with. */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** Stand-in reader: the properties this block was built with. */
    public Properties properties() {
        return properties;
    }

    /** The numbers a block is built with. */
    public static class Properties {
        float destroyTime;
        float explosionResistance;
        SoundType soundType = SoundType.f_56742_;
        float friction = 0.6F;
        MapColor mapColor = MapColor.NONE;
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean isAir;
        FluidState fluidState = Fluids.f_76191_.m_76145_();

        private Properties() {
        }

        /** of */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** copy: the same numbers as an existing block */
        public static Properties m_60926_(BlockBehaviour block) {
            Properties from = block.properties;
            Properties p = new Properties();
            p.destroyTime = from.destroyTime;
            p.explosionResistance = from.explosionResistance;
            p.soundType = from.soundType;
            p.friction = from.friction;
            p.mapColor = from.mapColor;
            p.hasCollision = from.hasCollision;
            p.canOcclude = from.canOcclude;
            p.isAir = from.isAir;
            p.fluidState = from.fluidState;
            return p;
        }

        /** strength(destroyTime, explosionResistance) */
        public Properties m_60913_(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        /** strength(both) */
        public Properties m_60978_(float strength) {
            return m_60913_(strength, strength);
        }

        /** mapColor */
        public Properties m_284180_(MapColor color) {
            this.mapColor = color;
            return this;
        }

        /** friction */
        public Properties m_60911_(float friction) {
            this.friction = friction;
            return this;
        }

        /** sound */
        public Properties m_60918_(SoundType sound) {
            this.soundType = sound;
            return this;
        }

        /** noOcclusion */
        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        /** noCollission */
        public Properties m_60910_() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        /** air */
        public Properties m_60996_() {
            this.isAir = true;
            return this;
        }

        /** Stand-in: the block holds this fluid (water). */
        public Properties fluid(FluidState state) {
            this.fluidState = state;
            return this;
        }
    }
}
