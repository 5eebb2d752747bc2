// Stand-in for Fabric API's FabricDynamicRegistryProvider.
package net.fabricmc.fabric.api.datagen.v1.provider;

import java.io.*;
import java.nio.file.*;
import java.util.concurrent.*;

import net.fabricmc.fabric.api.datagen.v1.*;
import net.fabricmc.fabric.api.event.registry.*;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public abstract class FabricDynamicRegistryProvider {

    private final FabricPackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public FabricDynamicRegistryProvider(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registries) { this.output = output; this.registries = registries; }

    protected abstract void configure(HolderLookup.Provider registries, Entries entries);

    public abstract String getName();

    public void run() { configure(registries.join(), new Entries()); }

    public class Entries {

        public <T> void add(ResourceKey<T> key, T value) {
            var entry = (DynamicRegistries.Entry<T>) DynamicRegistries.REGISTRIES.get(key.registryKey());
            var file = DynamicRegistries.directory(output.outputFolder(), key.location().namespace(), entry.key()).resolve(key.location().path() + ".json");
            try {
                Files.createDirectories(file.getParent());
                // Each add writes its file at once as compact JSON plus a newline, while Fabric
                // API collects entries and writes them, pretty-printed, when the provider runs.
                Files.writeString(file, entry.codec().encode(value) + "\n");
            } catch (IOException failure) {
                throw new UncheckedIOException(failure);
            }
        }
    }
}
