// Stand-in for the game's Holder: a value, and its key when it is a registry's own entry.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public record Holder<T>(ResourceKey<T> key, T value) {

    public static <T> Holder<T> direct(T value) { return new Holder<>(null, value); }
    public Optional<ResourceKey<T>> unwrapKey() { return Optional.ofNullable(key); }
}
