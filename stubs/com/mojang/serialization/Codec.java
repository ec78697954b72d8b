// Stand-in for the host, written from the mod's calls; not the real class.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;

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
    Codec<Integer> INT = json -> json instanceof JsonPrimitive p && p.isNumber()
            ? DataResult.success(p.getAsInt()) : DataResult.error(() -> "Not a number: " + json);
    Codec<Boolean> BOOL = json -> json instanceof JsonPrimitive p && p.isBoolean()
            ? DataResult.success(p.getAsBoolean()) : DataResult.error(() -> "Not a boolean: " + json);

    /** Decodes a JSON value. */
    DataResult<A> parse(JsonElement json);

    /** A field of a JSON object; a missing field is an error. */
    default MapCodec<A> fieldOf(String name) {
        return object -> object.has(name) ? parse(object.get(name))
                : DataResult.error(() -> "No key " + name + " in " + object);
    }

    /** A field that may be missing. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return object -> object.has(name) ? parse(object.get(name)).map(Optional::of) : DataResult.success(Optional.empty());
    }

    /** A field that takes the default when missing. */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return object -> object.has(name) ? parse(object.get(name)) : DataResult.success(defaultValue);
    }

    /** The same JSON read as another type; from is kept for the signature, there being no encoding. */
    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return json -> parse(json).map(to);
    }

    /** Reads the fields of a JSON object. */
    static <A> Codec<A> of(MapCodec<A> fields) {
        return json -> json instanceof JsonObject o ? fields.decode(o) : DataResult.error(() -> "Not a JSON object: " + json);
    }
}
