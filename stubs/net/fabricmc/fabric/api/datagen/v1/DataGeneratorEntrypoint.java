// Stand-in for Fabric API's DataGeneratorEntrypoint.
package net.fabricmc.fabric.api.datagen.v1;

import net.minecraft.core.*;

public interface DataGeneratorEntrypoint {

    void onInitializeDataGenerator(FabricDataGenerator fabricDataGenerator);

    /**
     * Abstract here, while Fabric API declares it as a default method with an empty body.
     */
    void buildRegistry(RegistrySetBuilder registryBuilder);
}
