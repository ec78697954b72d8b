// Stand-in for the host, written from the mod's calls; not the real class.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Turns JSON into a value. The stand-in's codecs read gson trees only (where the game goes through
 * DynamicOps) and do not encode: the mod only decodes data files with them.
 */
@FunctionalInterface
public interface Codec<A> {
    Codec<String> STRING = json -> json instanceof JsonPrimitive p && p.isString()
            ? DataResult.success(p.getAsString()) : DataResult.error(() -> "Not a string: " + json);

    /** Decodes a JSON value. */
    DataResult<A> parse(JsonElement json);

    /** A field of a JSON object; a missing field is an error. */
    default MapCodec<A> fieldOf(String name) {
        return object -> object.has(name) ? parse(object.get(name))
                : DataResult.error(() -> "No key " + name + " in " + object);
    }

    /** A field that takes the default when missing. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return object -> object.has(name) ? parse(object.get(name)) : DataResult.success(defaultValue);
    }

    /** Reads the fields of a JSON object. */
    static <A> Codec<A> of(MapCodec<A> fields) {
        return json -> json instanceof JsonObject o ? fields.decode(o) : DataResult.error(() -> "Not a JSON object: " + json);
    }
}
