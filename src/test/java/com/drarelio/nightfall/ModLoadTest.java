/*
 * Loads the mod once through Host.load and compares the load report with fixed totals. It checks
 * ids per registry, attributes, spawn placements, network packet ids, creative tab contents, layer
 * definitions and renderers. Adding or removing any content therefore means updating these numbers
 * in step.
 */
package com.drarelio.nightfall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarelio.nightfall.registry.NightfallStructures;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.StandInLauncher;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ModLoadTest {

    @Test
    void startRegistersTheWholeMod() {
        StandInLauncher.Report report = Host.load();
        Map<ResourceLocation, List<ResourceLocation>> ids = report.ids();
        // Exact counts, so one new item or block fails this until the number is raised.
        assertEquals(50, ids.get(new ResourceLocation("item")).size());
        assertEquals(6, ids.get(new ResourceLocation("block")).size());
        assertEquals(14, ids.get(new ResourceLocation("entity_type")).size());
        assertEquals(2, ids.get(new ResourceLocation("mob_effect")).size());
        assertEquals(9, ids.get(new ResourceLocation("sound_event")).size());
        assertEquals(List.of(Host.id("nightfall_tab")), ids.get(new ResourceLocation("creative_mode_tab")));
        assertEquals(10, report.attributes().size());
        assertEquals(6, report.spawnPlacements().size());
        // The packets under the "main" channel must be ids 0, 1 and 2 in key order, so a gap or
        // reordering fails.
        assertEquals(List.of(0, 1, 2), List.copyOf(report.packets().get(Host.id("main")).keySet()));
        // Tab stacks are mapped back to their item ids, so order and membership can be compared by
        // id.
        List<ResourceLocation> tab = report.tabEntries().get(Host.id("nightfall_tab")).stream()
                .map(stack -> ForgeRegistries.ITEMS.getKey(stack.m_41720_())).toList();
        // 49 tab entries against 50 items; the chronicle is asserted absent below, and the first
        // and last positions pin the tab's ordering.
        assertEquals(49, tab.size());
        assertEquals(Host.id("raw_lunarium"), tab.get(0));
        assertEquals(Host.id("aero_jelly_spawn_egg"), tab.get(48));
        assertTrue(!tab.contains(Host.id("nightfall_chronicle")));
        assertEquals(10, report.layerDefinitions().size());
        assertEquals(14, report.renderers().size());
        assertNotNull(NightfallStructures.VAMPIRE_STRUCTURE_TYPE.get());
        assertNotNull(NightfallStructures.VAMPIRE_STRUCTURE_PIECE.get());
    }
}
