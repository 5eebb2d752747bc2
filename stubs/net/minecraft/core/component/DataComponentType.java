// Stand-in for the game's DataComponentType.
package net.minecraft.core.component;

import com.mojang.serialization.*;

import net.minecraft.network.*;
import net.minecraft.network.codec.*;

public record DataComponentType<T>(Codec<T> codec, StreamCodec<RegistryFriendlyByteBuf, T> streamCodec) {

    public static <T> DataComponentType<T> builder() { return new DataComponentType<>(null, null); }
    public DataComponentType<T> persistent(Codec<T> codec) { return new DataComponentType<>(codec, streamCodec); }
    public DataComponentType<T> networkSynchronized(StreamCodec<RegistryFriendlyByteBuf, T> streamCodec) { return new DataComponentType<>(codec, streamCodec); }
    public DataComponentType<T> build() { return this; }
}
