/*
 * Checks the mod's shipped data against what it registers: vampire-family membership, lunarium
 * item tags, decoding of the castle structure JSON, language-file coverage, and that every data
 * JSON parses and names only known ids. Each test first loads the mod through Host.load, or
 * through Host.overworld, which calls it, so registries and tags are filled before entities,
 * stacks or codecs are touched. The json helper reads classpath resources. The language and data
 * tests instead walk src/main paths on disk, so they only find files when run from the project
 * root.
 */
package com.drarelio.nightfall;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarelio.nightfall.config.NightfallConfig;
import com.drarelio.nightfall.registry.NightfallDamageTypes;
import com.drarelio.nightfall.registry.NightfallEntities;
import com.drarelio.nightfall.registry.NightfallItems;
import com.drarelio.nightfall.registry.NightfallStructures;
import com.drarelio.nightfall.tag.NightfallTags;
import com.drarelio.nightfall.util.VampireHelper;
import com.drarelio.nightfall.world.structure.VampireStructure;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.junit.jupiter.api.Test;

class DataTest {

    /**
     * Parses a classpath resource into a Gson tree, and try-with-resources closes the reader. A
     * missing resource gives a null stream, so the InputStreamReader constructor throws instead of
     * returning an empty tree.
     */
    private static JsonElement json(String resource) throws IOException {
        try (var reader = new InputStreamReader(DataTest.class.getResourceAsStream(resource))) {
            return JsonParser.parseReader(reader);
        }
    }

    @Test
    void vampireFamilyComesFromTheTagAndTheTwoBuiltInTypes() {
        ServerLevel level = Host.overworld();
        for (EntityType<?> family : List.of(NightfallEntities.VAMPIRE.get(), NightfallEntities.VAMPIRE_BAT.get(),
                NightfallEntities.DEVIL_STAG.get(), NightfallEntities.ROBERT.get())) {
            // The type's toString is the failure message, so a failing run names the family member
            // that was not recognised.
            assertTrue(VampireHelper.isVampireFamily(family.m_20615_(level)), family.toString());
        }
        // Negative cases: an entity of a type outside the listed four, and a plain player, must
        // both fall outside the family.
        assertFalse(VampireHelper.isVampireFamily(EntityType.f_20501_.m_20615_(level)));
        assertFalse(VampireHelper.isVampireFamily(Host.player(level)));
    }

    @Test
    void lunariumItemsAreInTheirTags() {
        Host.load();
        // The sword must be in the weapons tag only, and the pickaxe in the tools tag, so the two
        // tags stay disjoint for these items.
        assertTrue(new ItemStack(NightfallItems.LUNARIUM_SWORD.get()).m_204117_(NightfallTags.Items.LUNARIUM_WEAPONS));
        assertFalse(new ItemStack(NightfallItems.LUNARIUM_SWORD.get()).m_204117_(NightfallTags.Items.LUNARIUM_TOOLS));
        assertTrue(new ItemStack(NightfallItems.LUNARIUM_PICKAXE.get()).m_204117_(NightfallTags.Items.LUNARIUM_TOOLS));
        // A vanilla stack must match neither tag, which fails the test if a tag file lists too
        // much.
        ItemStack diamondSword = new ItemStack(Items.f_42388_);
        assertFalse(diamondSword.m_204117_(NightfallTags.Items.LUNARIUM_WEAPONS));
        assertFalse(diamondSword.m_204117_(NightfallTags.Items.LUNARIUM_TOOLS));
    }

    @Test
    void theShippedCastleDecodesAndACopyWithoutStructureNameIsRefused() throws IOException {
        Host.load();
        JsonObject castle = json("/data/nightfall/worldgen/structure/lords_castle.json").getAsJsonObject();
        // orElseThrow fails the test when decoding yields an error instead of a structure.
        Structure structure = VampireStructure.CODEC.parse(castle).result().orElseThrow();
        assertInstanceOf(VampireStructure.class, structure);
        assertSame(NightfallStructures.VAMPIRE_STRUCTURE_TYPE.get(), structure.m_213658_());
        // The same object is changed after the first parse, so that parse must come first; once
        // structure_name is gone, the codec must give no result, showing the field is required.
        castle.remove("structure_name");
        assertTrue(VampireStructure.CODEC.parse(castle).result().isEmpty());
    }

    @Test
    void everyLangKeyTheCodeNamesHasAValue() throws IOException {
        Host.load();
        JsonObject lang = json("/assets/nightfall/lang/en_us.json").getAsJsonObject();
        Set<String> keys = new TreeSet<>();
        // Captures whole quoted literals such as "tooltip.nightfall.lunarium_sword". A literal
        // with a digit or capital after the prefix does not match at all, because the closing
        // quote must follow the lowercase, underscore and dot run directly.
        Pattern key = Pattern.compile("\"((?:item|block|entity|effect|message|tooltip|itemGroup)\\.nightfall[a-z_.]*)\"");
        // The path is relative, so it resolves against the working directory.
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(p -> p.toString().endsWith(".java")).toList()) {
                Matcher m = key.matcher(Files.readString(file));
                while (m.find()) {
                    keys.add(m.group(1));
                }
            }
        }
        // Added by hand so the tab title key is checked even when no literal spells it out.
        keys.add("itemGroup.nightfall");
        var ids = Host.load().ids();
        List<ResourceLocation> blocks = ids.get(new ResourceLocation("block"));
        // An item id that is also a block id takes the block prefix: if nightfall:foo is in both
        // lists, the key is block.nightfall.foo.
        ids.get(new ResourceLocation("item")).forEach(id -> keys.add((blocks.contains(id) ? "block" : "item") + ".nightfall." + id.m_135815_()));
        ids.get(new ResourceLocation("entity_type")).forEach(id -> keys.add("entity.nightfall." + id.m_135815_()));
        ids.get(new ResourceLocation("mob_effect")).forEach(id -> keys.add("effect.nightfall." + id.m_135815_()));
        // The bleeding death message is keyed by the shipped damage type's message id.
        keys.add("death.attack." + NightfallDamageTypes.bleeding(Host.overworld()).m_19385_());
        // The floor keeps the loop from passing with nothing to check when the scan or the report
        // finds too few keys.
        assertTrue(keys.size() > 80);
        for (String k : keys) {
            // The missing key is the message, so one run lists the gap.
            assertTrue(lang.has(k), k);
        }
    }

    @Test
    void everyShippedDataFileParsesNamesOnlyRegisteredIdsAndTheOreTakesTheConfigDefaults() throws IOException {
        var ids = Host.load().ids();
        Path data = Path.of("src/main/resources/data");
        List<String> files;
        try (Stream<Path> walk = Files.walk(data)) {
            // Each file becomes a path under data with forward slashes and no .json, e.g.
            // nightfall/loot_tables/blocks/x. replace drops every ".json" in the path, not only a
            // trailing one.
            files = walk.filter(p -> p.toString().endsWith(".json"))
                    .map(p -> data.relativize(p).toString().replace('\\', '/').replace(".json", "")).toList();
        }
        // Registered ids, and the worldgen entries the shipped files make themselves.
        Set<String> known = new TreeSet<>();
        // Every registered id in every registry is known in its "namespace:path" form.
        ids.values().forEach(list -> list.forEach(id -> known.add(id.toString())));
        // Worldgen files name each other by file name alone, so
        // nightfall/worldgen/placed_feature/lunarium_ore adds nightfall:lunarium_ore, whatever the
        // folder.
        files.stream().filter(f -> f.startsWith("nightfall/worldgen/"))
                .forEach(f -> known.add("nightfall:" + f.substring(f.lastIndexOf('/') + 1)));
        // The game looks for a block's table, an entity type's, and the one the dragon names.
        Set<String> tables = new TreeSet<>();
        // Every block must ship a table, so a block without one fails here.
        for (ResourceLocation block : ids.get(new ResourceLocation("block"))) {
            tables.add("nightfall/loot_tables/blocks/" + block.m_135815_());
            assertTrue(files.contains("nightfall/loot_tables/blocks/" + block.m_135815_()), "no table for " + block);
        }
        // Entity tables are permitted, not required: they go into the allowed set without an
        // existence check.
        ids.get(new ResourceLocation("entity_type")).forEach(id -> tables.add("nightfall/loot_tables/entities/" + id.m_135815_()));
        // The dragon's table path is read from a spawned dragon and joined under loot_tables. This
        // admits that one extra table file.
        tables.add("nightfall/loot_tables/"
                + NightfallEntities.VAMPIRE_DRAGON.get().m_20615_(Host.overworld()).getDeadLootTable().m_135815_());
        // Matches any quoted string that starts with nightfall:, wherever it sits in the JSON.
        Pattern id = Pattern.compile("\"(nightfall:[^\"]*)\"");
        for (String file : files) {
            // A loot table file outside the allowed set fails, so stray or misnamed tables are
            // caught.
            assertTrue(!file.startsWith("nightfall/loot_tables/") || tables.contains(file), file);
            String text = Files.readString(data.resolve(file + ".json"));
            // Parsing alone makes malformed JSON throw and fail the test.
            JsonParser.parseString(text);
            Matcher m = id.matcher(text);
            while (m.find()) {
                assertTrue(known.contains(m.group(1)), file + " names " + m.group(1));
            }
        }

        // The ore files must hold the config defaults: vein size, veins per chunk, and the min and
        // max absolute Y.
        NightfallConfig.Common config = NightfallConfig.COMMON;
        JsonObject ore = json("/data/nightfall/worldgen/configured_feature/lunarium_ore.json").getAsJsonObject();
        assertEquals(config.lunariumVeinSize.get(), ore.getAsJsonObject("config").get("size").getAsInt());
        JsonArray placement = json("/data/nightfall/worldgen/placed_feature/lunarium_ore.json").getAsJsonObject()
                .getAsJsonArray("placement");
        // Relies on the placement order: entry 0 holds the count, and entry 2 holds the height
        // range.
        assertEquals(config.lunariumVeinsPerChunk.get(), placement.get(0).getAsJsonObject().get("count").getAsInt());
        JsonObject height = placement.get(2).getAsJsonObject().getAsJsonObject("height");
        assertEquals(config.lunariumMinY.get(), height.getAsJsonObject("min_inclusive").get("absolute").getAsInt());
        assertEquals(config.lunariumMaxY.get(), height.getAsJsonObject("max_inclusive").get("absolute").getAsInt());
    }
}
