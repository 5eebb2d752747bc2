// Stand-in for the game's RegistryFixedCodec.
package net.minecraft.resources;

import com.google.gson.*;
import com.mojang.serialization.*;

import net.minecraft.core.*;

public class RegistryFixedCodec {

    public static <E> Codec<Holder<E>> create(ResourceKey<Registry<E>> registryKey) {
        // An unknown ID throws here; the game's codec returns an error result.
        return new Codec<>(holder -> new JsonPrimitive(holder.key().location().toString()), (json, registries) -> registries.lookupOrThrow(registryKey).get(Identifier.parse(json.getAsString())).orElseThrow());
    }
}
