// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.block;

import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** An ore-like block that gives experience when mined. */
public class DropExperienceBlock extends Block {
    private final IntProvider xpRange;

    public DropExperienceBlock(BlockBehaviour.Properties properties, IntProvider xpRange) {
        super(properties);
        this.xpRange = xpRange;
    }

    /** Stand-in reader: the experience range. */
    public IntProvider xpRange() {
        return xpRange;
    }
}
