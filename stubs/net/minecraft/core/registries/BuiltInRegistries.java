// Stand-in for the game's BuiltInRegistries.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.network.syncher.*;
import net.minecraft.resources.*;

public class BuiltInRegistries {

    /**
     * Never frozen here, so registration works at any time, while the game freezes its built-in
     * registries after bootstrap.
     */
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = new Registry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("data_component_type")));
    public static final Registry<EntityDataSerializer<?>> ENTITY_DATA_SERIALIZER = new Registry<>(ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("entity_data_serializer")));
}
