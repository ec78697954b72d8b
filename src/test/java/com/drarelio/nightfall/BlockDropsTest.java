/*
 * Places a lunarium ore and a block of aero jelly at height 10 in the level from Host.overworld(),
 * breaks both so they drop items, and checks that the dropped item entities are raw lunarium then
 * the jelly block item, one of each.
 */
package com.drarelio.nightfall;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drarelio.nightfall.registry.NightfallBlocks;
import com.drarelio.nightfall.registry.NightfallItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/** The mod's blocks drop what their loot tables name. */
class BlockDropsTest {

    @Test
    void brokenLunariumOreDropsRawLunariumAndABlockOfAeroJellyDropsItself() {
        ServerLevel level = Host.overworld();
        BlockPos ore = new BlockPos(0, 10, 0);
        BlockPos jelly = new BlockPos(2, 10, 0);
        level.m_46597_(ore, NightfallBlocks.LUNARIUM_ORE.get().m_49966_());
        level.m_46597_(jelly, NightfallBlocks.BLOCK_OF_AERO_JELLY.get().m_49966_());
        level.m_46961_(ore, true);
        level.m_46961_(jelly, true);
        // Only item entities are kept, so other entities in the level do not change the lists
        // compared below.
        List<ItemStack> drops = level.entities.stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).m_32055_()).toList();
        // List equality depends on order, so this expects the ore's drop before the jelly's,
        // matching the order in which the blocks are broken.
        assertEquals(List.of(NightfallItems.RAW_LUNARIUM.get(), NightfallItems.BLOCK_OF_AERO_JELLY.get()),
                drops.stream().map(ItemStack::m_41720_).toList());
        assertEquals(List.of(1, 1), drops.stream().map(ItemStack::m_41613_).toList());
    }
}
