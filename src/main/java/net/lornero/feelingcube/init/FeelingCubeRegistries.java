/*
 * Declares the key of the feeling registry, and in init registers it as a dynamic registry that is
 * loaded from data with DIRECT_CODEC and synced to clients with NETWORK_CODEC.
 */
package net.lornero.feelingcube.init;

import net.fabricmc.fabric.api.event.registry.DynamicRegistries;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.lornero.feelingcube.FeelingCube;

public class FeelingCubeRegistries {

    /**
     * Resolves to feelingcube:sulfur_cube_feeling.
     */
    public static final ResourceKey<Registry<SulfurCubeFeelings.SulfurCubeFeeling>> SULFUR_CUBE_FEELING = createRegistryKey("sulfur_cube_feeling");

    private static <T>ResourceKey<Registry<T>> createRegistryKey(String name) {
        return ResourceKey.createRegistryKey(FeelingCube.id(name));
    }

    public static void init() {
        DynamicRegistries.registerSynced(SULFUR_CUBE_FEELING, SulfurCubeFeelings.SulfurCubeFeeling.DIRECT_CODEC, SulfurCubeFeelings.SulfurCubeFeeling.NETWORK_CODEC);
    }

}
