// Stand-in for DataFixerUpper's Codec; the registries stand in for RegistryOps.
package com.mojang.serialization;

import com.google.gson.*;

import java.util.function.*;

import net.minecraft.core.*;

public record Codec<A>(Function<A, JsonElement> encoder, BiFunction<JsonElement, HolderLookup.Provider, A> decoder) {

    public JsonElement encode(A value) { return encoder.apply(value); }
    public A decode(JsonElement json, HolderLookup.Provider registries) { return decoder.apply(json, registries); }

    public static Codec<Integer> intRange(int min, int max) {
        return new Codec<>(JsonPrimitive::new, (json, registries) -> {
            // An out-of-range value throws here, while the library's intRange returns a DataResult
            // error instead.
            if (json.getAsInt() < min || json.getAsInt() > max) {
                throw new IllegalArgumentException(json + " is not in [" + min + ", " + max + "]");
            }
            return json.getAsInt();
        });
    }

    public MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return new MapCodec<>((value, map) -> map.add(name, encode(value)), (map, registries) -> map.has(name) ? decode(map.get(name), registries) : defaultValue);
    }
}
