/*
 * Declares an item data component whose value is a holder of a sulfur cube feeling, saved with the
 * feeling's codec and synced with its stream codec, and registers it in the built-in data
 * component registry when init runs.
 */
package net.lornero.feelingcube.init;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.lornero.feelingcube.FeelingCube;

public class FeelingCubeDataComponents {

    public static final DataComponentType<Holder<SulfurCubeFeelings.SulfurCubeFeeling>> SULFUR_CUBE_FEELING = DataComponentType.<Holder<SulfurCubeFeelings.SulfurCubeFeeling>>builder()
            .persistent(SulfurCubeFeelings.SulfurCubeFeeling.CODEC)
            .networkSynchronized(SulfurCubeFeelings.SulfurCubeFeeling.STREAM_CODEC)
            .build();

    public static void init() {
        Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, FeelingCube.id("sulfur_cube_feeling"), SULFUR_CUBE_FEELING);
    }
}
