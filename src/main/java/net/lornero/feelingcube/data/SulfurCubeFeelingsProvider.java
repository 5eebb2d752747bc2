/*
 * Writes every feeling listed in SulfurCubeFeelings.SULFUR_CUBE_FEELINGS to generated data, taking
 * each value from the registry lookup that the data generator builds from bootstrap.
 */
package net.lornero.feelingcube.data;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.datagen.v1.FabricPackOutput;
import net.fabricmc.fabric.api.datagen.v1.provider.FabricDynamicRegistryProvider;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.lornero.feelingcube.init.FeelingCubeRegistries;
import net.lornero.feelingcube.init.SulfurCubeFeelings;

public class SulfurCubeFeelingsProvider extends FabricDynamicRegistryProvider {

    public SulfurCubeFeelingsProvider(FabricPackOutput output, CompletableFuture<HolderLookup.Provider> registriesFuture) {
        super(output, registriesFuture);
    }

    @Override
    protected void configure(HolderLookup.Provider provider, Entries entries) {
        SulfurCubeFeelings.SULFUR_CUBE_FEELINGS.forEach(key -> add(provider, entries, key));
    }

    /**
     * Both lookups throw when absent, so a key that createKey adds to the list but bootstrap never
     * registers stops generation instead of being skipped.
     */
    private void add(HolderLookup.Provider registries, Entries entries, ResourceKey<SulfurCubeFeelings.SulfurCubeFeeling> resourceKey) {
        HolderLookup.RegistryLookup<SulfurCubeFeelings.SulfurCubeFeeling> feelingLookup = registries.lookupOrThrow(FeelingCubeRegistries.SULFUR_CUBE_FEELING);
        entries.add(resourceKey, feelingLookup.getOrThrow(resourceKey).value());
    }

    @Override
    public String getName() {
        // Label under which this provider reports itself during generation.
        return "sulfur_cube_feelings";
    }
}
