// Stand-in for Fabric API's FabricDataGenerator.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.concurrent.*;
import java.util.function.*;

import net.fabricmc.fabric.api.datagen.v1.provider.*;
import net.minecraft.core.*;

public record FabricDataGenerator(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registries) {

    public Pack createPack() { return new Pack(); }

    public class Pack {

        /**
         * Runs the provider at once, while Fabric API collects providers and runs them during data
         * generation.
         */
        public void addProvider(BiFunction<FabricPackOutput, CompletableFuture<HolderLookup.Provider>, FabricDynamicRegistryProvider> factory) { factory.apply(output, registries).run(); }
    }
}
