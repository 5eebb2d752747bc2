// Stand-in for DataFixerUpper's MapCodec.
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.serialization.codecs.*;

import java.util.function.*;

import net.minecraft.core.*;

/**
 * Unlike DataFixerUpper's abstract MapCodec, this is just two JSON functions.
 */
public record MapCodec<A>(BiConsumer<A, JsonObject> encoder, BiFunction<JsonObject, HolderLookup.Provider, A> decoder) {

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(getter, this); }
}
