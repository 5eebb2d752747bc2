// Stand-in for the game's RegistrySetBuilder.
package net.minecraft.core;

import java.util.*;
import java.util.function.*;

import net.minecraft.data.worldgen.*;
import net.minecraft.resources.*;

/**
 * Here build is a record field that takes no argument, while the game's build requires a
 * RegistryAccess.
 */
public record RegistrySetBuilder(HolderLookup.Provider build) {

    public RegistrySetBuilder() { this(new HolderLookup.Provider(new ArrayList<>())); }
    public <T> void add(ResourceKey<Registry<T>> key, Consumer<BootstrapContext<T>> bootstrap) { var registry = new Registry<>(key); bootstrap.accept(registry); build.registries().add(registry); }
}
