// Stand-in for the host, written from the mod's calls; not the real class.
package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonObject;

import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Reads one or more fields of a JSON object. */
@FunctionalInterface
public interface MapCodec<A> {
    DataResult<A> decode(JsonObject object);

    /** This value as a field of the record O, read back from O by getter. */
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }
}
