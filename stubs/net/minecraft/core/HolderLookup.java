// Stand-in for the game's HolderLookup and RegistryAccess.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public interface HolderLookup {

    interface RegistryLookup<T> {

        Holder<T> getOrThrow(ResourceKey<T> key);
    }

    record Provider(List<Registry<?>> registries) {

        /**
         * A missing registry throws NoSuchElementException here, while the game throws
         * IllegalStateException.
         */
        public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) { return (Registry<T>) registries.stream().filter(registry -> registry.key().equals(key)).findFirst().orElseThrow(); }
    }
}
