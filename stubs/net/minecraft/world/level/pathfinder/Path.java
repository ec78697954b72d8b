// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.pathfinder;

import java.util.List;

import net.minecraft.core.BlockPos;

/**
 * A route as a list of block positions to walk through in order. The stand-in's navigations make
 * straight routes: one node where the line ends (the target, or the last open block before an
 * obstacle).
 */
public class Path {
    private final List<BlockPos> nodes;
    private final boolean reached;
    private int nextNodeIndex;

    public Path(List<BlockPos> nodes, boolean reached) {
        this.nodes = List.copyOf(nodes);
        this.reached = reached;
    }

    /** Whether the route ends at its target rather than short of it. */
    public boolean m_77403_() {
        return this.reached;
    }

    public boolean isDone() {
        return this.nextNodeIndex >= this.nodes.size();
    }

    public void advance() {
        ++this.nextNodeIndex;
    }

    public BlockPos nextNodePos() {
        return this.nodes.get(this.nextNodeIndex);
    }
}
