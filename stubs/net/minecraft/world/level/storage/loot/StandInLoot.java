// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.storage.loot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The stand-in's loot: rolls the table the game would, read from
 * data/<ns>/loot_tables/<path>.json on the classpath. It reads only what the mod's tables use:
 * pools with a whole rolls count, random_chance conditions and one item entry each. A table
 * with no file drops nothing.
 */
public final class StandInLoot {
    private StandInLoot() {
    }

    /** Tables read so far by id, empty for one with no file; the game reads them once too. */
    private static final Map<ResourceLocation, Optional<JsonObject>> TABLES = new ConcurrentHashMap<>();

    /** The stacks one roll of the table gives. */
    public static List<ItemStack> roll(ResourceLocation table, RandomSource random) {
        List<ItemStack> drops = new ArrayList<>();
        JsonObject json = TABLES.computeIfAbsent(table, StandInLoot::read).orElse(null);
        if (json == null) {
            return drops;
        }
        for (JsonElement element : json.getAsJsonArray("pools")) {
            JsonObject pool = element.getAsJsonObject();
            if (pool.has("conditions") && !chancesPass(pool, random)) {
                continue;
            }
            String item = pool.getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString();
            for (int i = pool.get("rolls").getAsInt(); i > 0; i--) {
                drops.add(new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(item))));
            }
        }
        return drops;
    }

    private static Optional<JsonObject> read(ResourceLocation table) {
        String file = "data/" + table.m_135827_() + "/loot_tables/" + table.m_135815_() + ".json";
        try (InputStream in = StandInLoot.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                return Optional.empty();
            }
            return Optional.of(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private static boolean chancesPass(JsonObject pool, RandomSource random) {
        for (JsonElement condition : pool.getAsJsonArray("conditions")) {
            if (random.m_188501_() >= condition.getAsJsonObject().get("chance").getAsFloat()) {
                return false;
            }
        }
        return true;
    }
}
