// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

/** A registered kind of structure: the codec its data files are read with. */
@FunctionalInterface
public interface StructureType<S extends Structure> {
    /** codec */
    Codec<S> codec();
}
