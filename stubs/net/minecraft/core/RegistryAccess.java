// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

/**
 * The data registries of the running game. There is one shared instance; a registry is made on first
 * use. The damage type registry reads data/<ns>/damage_type/<path>.json from the classpath and knows
 * the vanilla types the host uses.
 */
public class RegistryAccess {
    private static final RegistryAccess SHARED = new RegistryAccess();

    // Vanilla damage types: message id and exhaustion, as the game's data files give them.
    private static final Map<String, Object[]> VANILLA_DAMAGE = new HashMap<>();

    static {
        String[][] rows = {
            {"generic", "generic", "0.0"}, {"generic_kill", "genericKill", "0.0"},
            {"mob_attack", "mob", "0.1"}, {"mob_attack_no_aggro", "mob", "0.1"},
            {"player_attack", "player", "0.1"}, {"arrow", "arrow", "0.1"},
            {"thrown", "thrown", "0.1"}, {"mob_projectile", "mob", "0.1"},
            {"magic", "magic", "0.0"}, {"indirect_magic", "indirectMagic", "0.0"},
            {"in_fire", "inFire", "0.1"}, {"on_fire", "onFire", "0.0"}, {"lava", "lava", "0.1"},
            {"fall", "fall", "0.0"}, {"drown", "drown", "0.0"}, {"starve", "starve", "0.0"},
            {"wither", "wither", "0.0"}, {"freeze", "freeze", "0.0"},
            {"out_of_world", "outOfWorld", "0.0"}, {"explosion", "explosion", "0.1"},
            {"player_explosion", "explosion.player", "0.1"}, {"cactus", "cactus", "0.1"},
            {"in_wall", "inWall", "0.0"}, {"lightning_bolt", "lightningBolt", "0.1"},
            {"sting", "sting", "0.1"}, {"sweet_berry_bush", "sweetBerryBush", "0.1"},
            {"thorns", "thorns", "0.1"}, {"dragon_breath", "dragonBreath", "0.0"},
            {"fly_into_wall", "flyIntoWall", "0.0"}, {"hot_floor", "hotFloor", "0.1"},
        };
        for (String[] r : rows) {
            VANILLA_DAMAGE.put(r[0], new Object[] {r[1], Float.parseFloat(r[2])});
        }
    }

    private final Map<ResourceKey<?>, Simple<?>> registries = new ConcurrentHashMap<>();

    /** The shared instance that every level hands out. */
    public static RegistryAccess shared() {
        return SHARED;
    }

    /** registryOrThrow */
    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> registryKey) {
        return (Registry<E>) registries.computeIfAbsent(registryKey, k -> new Simple<>(k, loaderFor(k)));
    }

    private static Function<ResourceLocation, Object> loaderFor(ResourceKey<?> registryKey) {
        if (registryKey == Registries.f_268580_) {
            return RegistryAccess::loadDamageType;
        }
        return id -> null;
    }

    private static Object loadDamageType(ResourceLocation id) {
        String file = "data/" + id.m_135827_() + "/damage_type/" + id.m_135815_() + ".json";
        try (InputStream in = RegistryAccess.class.getClassLoader().getResourceAsStream(file)) {
            if (in != null) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                // scaling and effects only shape the real game's numbers; the stand-in keeps id and exhaustion
                return new DamageType(json.get("message_id").getAsString(),
                        json.has("exhaustion") ? json.get("exhaustion").getAsFloat() : 0.0f);
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        Object[] vanilla = "minecraft".equals(id.m_135827_()) ? VANILLA_DAMAGE.get(id.m_135815_()) : null;
        return vanilla == null ? null : new DamageType((String) vanilla[0], (Float) vanilla[1]);
    }

    /** A registry that fills itself on lookup from its loader; unknown ids are refused. */
    private static final class Simple<T> implements Registry<T> {
        private final ResourceKey<?> registryKey;
        private final Function<ResourceLocation, Object> loader;
        private final Map<ResourceKey<T>, Holder.Reference<T>> entries = new ConcurrentHashMap<>();

        Simple(ResourceKey<?> registryKey, Function<ResourceLocation, Object> loader) {
            this.registryKey = registryKey;
            this.loader = loader;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Holder.Reference<T> m_246971_(ResourceKey<T> key) {
            Holder.Reference<T> found = entries.get(key);
            if (found == null) {
                T value = (T) loader.apply(key.m_135782_());
                if (value == null) {
                    throw new IllegalStateException("Missing key in " + registryKey + ": " + key);
                }
                found = entries.computeIfAbsent(key, k -> new Holder.Reference<>(k, value));
            }
            return found;
        }
    }
}
