// Stand-in for the game's Holder.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public interface Holder<T> {

    T value();

    default Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
    static <T> Holder<T> direct(T value) { return () -> value; }

    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {

        public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
    }
}
