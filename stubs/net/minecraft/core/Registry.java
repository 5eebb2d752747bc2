// Stand-in for the game's Registry.
package net.minecraft.core;

import java.util.*;
import java.util.stream.*;

import net.minecraft.data.worldgen.*;
import net.minecraft.resources.*;

public record Registry<T>(ResourceKey<Registry<T>> key, List<Holder<T>> holders) implements HolderLookup.RegistryLookup<T>, BootstrapContext<T> {

    public Registry(ResourceKey<Registry<T>> key) { this(key, new ArrayList<>()); }
    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) { registry.register(ResourceKey.create(registry.key, id), value); return value; }
    /**
     * Registering a key that already exists replaces its holder here, while the game's registries
     * reject duplicate keys with an exception.
     */
    public Holder<T> register(ResourceKey<T> key, T value) { holders.removeIf(holder -> holder.key().equals(key)); var holder = new Holder<>(key, value); holders.add(holder); return holder; }
    public Optional<Holder<T>> get(Identifier id) { return holders.stream().filter(holder -> holder.key().location().equals(id)).findFirst(); }
    public Holder<T> getOrThrow(ResourceKey<T> key) { return get(key.location()).orElseThrow(); }
    public Stream<T> stream() { return holders.stream().map(Holder::value); }
    public Holder<T> wrapAsHolder(T value) { return holders.stream().filter(holder -> holder.value() == value).findFirst().orElseThrow(); }
}
