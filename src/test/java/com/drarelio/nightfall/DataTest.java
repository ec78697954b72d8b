package com.drarelio.nightfall;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drarelio.nightfall.registry.NightfallDamageTypes;
import com.drarelio.nightfall.registry.NightfallEntities;
import com.drarelio.nightfall.registry.NightfallItems;
import com.drarelio.nightfall.registry.NightfallStructures;
import com.drarelio.nightfall.tag.NightfallTags;
import com.drarelio.nightfall.util.VampireHelper;
import com.drarelio.nightfall.world.structure.VampireStructure;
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
            assertTrue(VampireHelper.isVampireFamily(family.m_20615_(level)), family.toString());
        }
        assertFalse(VampireHelper.isVampireFamily(EntityType.f_20501_.m_20615_(level)));
        assertFalse(VampireHelper.isVampireFamily(Host.player(level)));
    }

    @Test
    void lunariumItemsAreInTheirTags() {
        Host.load();
        assertTrue(new ItemStack(NightfallItems.LUNARIUM_SWORD.get()).m_204117_(NightfallTags.Items.LUNARIUM_WEAPONS));
        assertFalse(new ItemStack(NightfallItems.LUNARIUM_SWORD.get()).m_204117_(NightfallTags.Items.LUNARIUM_TOOLS));
        assertTrue(new ItemStack(NightfallItems.LUNARIUM_PICKAXE.get()).m_204117_(NightfallTags.Items.LUNARIUM_TOOLS));
        ItemStack diamondSword = new ItemStack(Items.f_42388_);
        assertFalse(diamondSword.m_204117_(NightfallTags.Items.LUNARIUM_WEAPONS));
        assertFalse(diamondSword.m_204117_(NightfallTags.Items.LUNARIUM_TOOLS));
    }

    @Test
    void theShippedCastleDecodesAndACopyWithoutStructureNameIsRefused() throws IOException {
        Host.load();
        JsonObject castle = json("/data/nightfall/worldgen/structure/lords_castle.json").getAsJsonObject();
        Structure structure = VampireStructure.CODEC.parse(castle).result().orElseThrow();
        assertInstanceOf(VampireStructure.class, structure);
        assertSame(NightfallStructures.VAMPIRE_STRUCTURE_TYPE.get(), structure.m_213658_());
        castle.remove("structure_name");
        assertTrue(VampireStructure.CODEC.parse(castle).result().isEmpty());
    }

    @Test
    void everyLangKeyTheCodeNamesHasAValue() throws IOException {
        Host.load();
        JsonObject lang = json("/assets/nightfall/lang/en_us.json").getAsJsonObject();
        Set<String> keys = new TreeSet<>();
        Pattern key = Pattern.compile("\"((?:item|block|entity|effect|message|tooltip|itemGroup)\\.nightfall[a-z_.]*)\"");
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(p -> p.toString().endsWith(".java")).toList()) {
                Matcher m = key.matcher(Files.readString(file));
                while (m.find()) {
                    keys.add(m.group(1));
                }
            }
        }
        keys.add("itemGroup.nightfall");
        var ids = Host.load().ids();
        List<ResourceLocation> blocks = ids.get(new ResourceLocation("block"));
        ids.get(new ResourceLocation("item")).forEach(id -> keys.add((blocks.contains(id) ? "block" : "item") + ".nightfall." + id.m_135815_()));
        ids.get(new ResourceLocation("entity_type")).forEach(id -> keys.add("entity.nightfall." + id.m_135815_()));
        ids.get(new ResourceLocation("mob_effect")).forEach(id -> keys.add("effect.nightfall." + id.m_135815_()));
        // The bleeding death message is keyed by the shipped damage type's message id.
        keys.add("death.attack." + NightfallDamageTypes.bleeding(Host.overworld()).m_19385_());
        assertTrue(keys.size() > 80);
        for (String k : keys) {
            assertTrue(lang.has(k), k);
        }
    }
}
