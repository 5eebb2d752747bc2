// Stand-in for Fabric API's FabricEntityDataRegistry.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.network.syncher.*;
import net.minecraft.resources.*;

public class FabricEntityDataRegistry {

    public static void register(Identifier id, EntityDataSerializer<?> serializer) { Registry.register(BuiltInRegistries.ENTITY_DATA_SERIALIZER, id, serializer); }
}
