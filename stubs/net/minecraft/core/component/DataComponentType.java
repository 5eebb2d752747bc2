// Stand-in for the game's DataComponentType.
package net.minecraft.core.component;

import com.mojang.serialization.*;

import net.minecraft.network.*;
import net.minecraft.network.codec.*;

public record DataComponentType<T>(Codec<T> codec) {

    public static <T> DataComponentType<T> builder() { return new DataComponentType<>(null); }
    public DataComponentType<T> persistent(Codec<T> codec) { return new DataComponentType<>(codec); }
    /**
     * The stream codec is ignored here, while the game's builder keeps it for network sync.
     */
    public DataComponentType<T> networkSynchronized(StreamCodec<RegistryFriendlyByteBuf, T> streamCodec) { return this; }
    public DataComponentType<T> build() { return this; }
}
