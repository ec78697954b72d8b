// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import javax.annotation.Nullable;

import net.minecraft.world.level.block.state.BlockState;

/** Changes or drops template blocks as they are placed. */
public abstract class StructureProcessor {
    /** Stand-in form of processBlock: the state to place, or null to place nothing. */
    @Nullable
    public abstract BlockState process(BlockState state);
}
