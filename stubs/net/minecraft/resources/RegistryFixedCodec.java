// Stand-in for the game's RegistryFixedCodec.
package net.minecraft.resources;

import com.mojang.serialization.*;

import net.minecraft.core.*;

public class RegistryFixedCodec {

    public static <E> Codec<Holder<E>> create(ResourceKey<Registry<E>> registryKey) {
        return new Codec<>(holder -> Identifier.CODEC.encode(holder.unwrapKey().orElseThrow().location()), (json, registries) -> registries.lookupOrThrow(registryKey).get(Identifier.parse(json.getAsString())).orElseThrow(() -> new IllegalArgumentException("Unknown entry " + json)));
    }
}
