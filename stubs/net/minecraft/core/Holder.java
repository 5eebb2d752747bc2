// Stand-in for the game's Holder: a registry's entry and its key.
package net.minecraft.core;

import net.minecraft.resources.*;

public record Holder<T>(ResourceKey<T> key, T value) {
}
