// Stand-in for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.google.gson.*;
import com.mojang.serialization.*;

import java.util.function.*;

public record RecordCodecBuilder<O, F>(Function<O, F> getter, MapCodec<F> codec) {

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) { return builder.apply(new Instance<>()); }

    public static class Instance<O> {

        /**
         * Only two-field groups exist here, while the library's Instance has group overloads for
         * one to sixteen fields.
         */
        public <F1, F2> Group<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) { return new Group<>(first, second); }
    }

    public record Group<O, F1, F2>(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {

        public Codec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> constructor) {
            return new Codec<>(value -> {
                var map = new JsonObject();
                first.codec.encoder().accept(first.getter.apply(value), map);
                second.codec.encoder().accept(second.getter.apply(value), map);
                return map;
            }, (json, registries) -> constructor.apply(first.codec.decoder().apply(json.getAsJsonObject(), registries), second.codec.decoder().apply(json.getAsJsonObject(), registries)));
        }
    }
}
