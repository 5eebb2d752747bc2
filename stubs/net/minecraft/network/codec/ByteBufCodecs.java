// Stand-in for the game's ByteBufCodecs.
package net.minecraft.network.codec;

import net.minecraft.core.*;
import net.minecraft.network.*;
import net.minecraft.resources.*;

public class ByteBufCodecs {

    public static <T> StreamCodec<RegistryFriendlyByteBuf, Holder<T>> holderRegistry(ResourceKey<Registry<T>> registryKey) {
        // Writes the holder's list index as a four-byte int, while the game writes its registry id
        // as a VarInt.
        return new StreamCodec<>((buffer, holder) -> buffer.buffer().putInt(buffer.registryAccess().lookupOrThrow(registryKey).holders().indexOf(holder)),
                buffer -> buffer.registryAccess().lookupOrThrow(registryKey).holders().get(buffer.buffer().getInt()));
    }
}
