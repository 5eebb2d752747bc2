/*
 * Data-generation entry point. buildRegistry seeds the feeling registry with the entries from
 * SulfurCubeFeelings.bootstrap, and the one pack it creates runs SulfurCubeFeelingsProvider, which
 * reads those seeded entries back and writes them out as generated data.
 */
package net.lornero.feelingcube;

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.core.RegistrySetBuilder;
import net.lornero.feelingcube.data.SulfurCubeFeelingsProvider;
import net.lornero.feelingcube.init.FeelingCubeRegistries;
import net.lornero.feelingcube.init.SulfurCubeFeelings;

public class FeelingCubeDataGenerator implements DataGeneratorEntrypoint {

    @Override
    public void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator) {
        FabricDataGenerator.Pack pack = fabricDataGenerator.createPack();
        pack.addProvider(SulfurCubeFeelingsProvider::new);
    }

    @Override
    public void buildRegistry(RegistrySetBuilder registryBuilder) {
        registryBuilder.add(FeelingCubeRegistries.SULFUR_CUBE_FEELING, SulfurCubeFeelings::bootstrap);
    }

}
