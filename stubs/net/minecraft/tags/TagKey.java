// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * A named tag of one registry. The stand-in reads its members where the game does:
 * data/<ns>/tags/<folder>/<path>.json on the classpath, every such file merged, "#ns:tag" entries
 * nested. A few vanilla tags the game would ship are built in.
 */
public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
    private static final Map<String, List<String>> BUILT_IN = Map.of(
            "fluids/minecraft:water", List.of("minecraft:water", "minecraft:flowing_water"),
            "items/minecraft:arrows", List.of("minecraft:arrow", "minecraft:spectral_arrow", "minecraft:tipped_arrow"));
    /**
     * Each tag's members are read once, on first lookup, and kept for the life of the process,
     * unlike the game, which rebinds tags whenever data is reloaded.
     */
    private static final Map<String, Set<ResourceLocation>> CACHE = new ConcurrentHashMap<>();

    /** create */
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return new TagKey<>(registry, location);
    }

    /** Stand-in: whether the registry entry with this id is in the tag. */
    public boolean contains(ResourceLocation id) {
        // The game's TagKey has no such lookup; there membership is asked of a registry holder
        // once tags are bound.
        return members(folder(), location).contains(id);
    }

    private String folder() {
        String path = registry.m_135782_().m_135815_();
        return switch (path) {
            case "entity_type" -> "entity_types";
            case "item" -> "items";
            case "block" -> "blocks";
            case "fluid" -> "fluids";
            default -> path;
        };
    }

    private static Set<ResourceLocation> members(String folder, ResourceLocation tag) {
        String cacheKey = folder + "/" + tag;
        Set<ResourceLocation> cached = CACHE.get(cacheKey);
        if (cached == null) {
            cached = load(folder, tag, new HashSet<>());
            CACHE.put(cacheKey, cached);
        }
        return cached;
    }

    private static Set<ResourceLocation> load(String folder, ResourceLocation tag, Set<ResourceLocation> visiting) {
        Set<ResourceLocation> result = new HashSet<>();
        if (!visiting.add(tag)) {
            return result; // a tag that includes itself adds nothing more
        }
        for (String entry : BUILT_IN.getOrDefault(folder + "/" + tag, List.of())) {
            result.add(new ResourceLocation(entry));
        }
        String file = "data/" + tag.m_135827_() + "/tags/" + folder + "/" + tag.m_135815_() + ".json";
        try {
            Enumeration<URL> urls = TagKey.class.getClassLoader().getResources(file);
            while (urls.hasMoreElements()) {
                try (InputStream in = urls.nextElement().openStream()) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    // A replacing file drops what earlier files added, with files taken in
                    // classpath order rather than data pack order.
                    if (json.has("replace") && json.get("replace").getAsBoolean()) {
                        result.clear();
                    }
                    if (json.has("values")) {
                        for (JsonElement value : json.getAsJsonArray("values")) {
                            String ref = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
                            if (ref.startsWith("#")) {
                                result.addAll(load(folder, new ResourceLocation(ref.substring(1)), visiting));
                            } else {
                                result.add(new ResourceLocation(ref));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read tag file " + file, e);
        }
        visiting.remove(tag);
        return result;
    }
}
