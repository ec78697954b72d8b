package com.drarelio.nightfall.block;

import net.minecraft.world.level.block.Block;

/**
 * Block of aero jelly. Its look (translucent render layer, set in ClientSetup) and feel come from
 * the properties NightfallBlocks builds it with.
 */
public class AeroJellyBlock extends Block {
    public AeroJellyBlock(Properties properties) {
        super(properties);
    }
}
