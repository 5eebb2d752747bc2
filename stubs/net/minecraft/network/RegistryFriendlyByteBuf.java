// Stand-in for the game's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.nio.*;

import net.minecraft.core.*;

public record RegistryFriendlyByteBuf(ByteBuffer buffer, HolderLookup.Provider registryAccess) {
}
