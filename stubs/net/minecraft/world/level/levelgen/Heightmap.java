// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import net.minecraft.world.level.block.state.BlockState;

/** Heightmaps: the top block of a column by some rule. */
public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG(state -> !state.m_60795_()),
        WORLD_SURFACE(state -> !state.m_60795_()),
        MOTION_BLOCKING(state -> state.hasCollision() || !state.m_60819_().m_76178_()),
        // The stand-in has no leaves, so this matches MOTION_BLOCKING.
        MOTION_BLOCKING_NO_LEAVES(state -> state.hasCollision() || !state.m_60819_().m_76178_());

        private final Predicate<BlockState> rule;

        Types(Predicate<BlockState> rule) {
            this.rule = rule;
        }

        /** Stand-in: whether a block counts as the column's surface for this type. */
        public boolean counts(BlockState state) {
            return rule.test(state);
        }
    }
}
