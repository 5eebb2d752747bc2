/*
 * Registers a serializer that writes a feeling holder into entity data with the feeling stream
 * codec, so a sulfur cube's feeling can be kept in synched entity data and sent to clients.
 */
package net.lornero.feelingcube.init;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityDataRegistry;
import net.minecraft.core.Holder;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.lornero.feelingcube.FeelingCube;

public class FeelingCubeEntityDataSerializers {

    public static final EntityDataSerializer<Holder<SulfurCubeFeelings.SulfurCubeFeeling>> SULFUR_CUBE_FEELING = EntityDataSerializer.forValueType(SulfurCubeFeelings.SulfurCubeFeeling.STREAM_CODEC);

    public static void init() {
        FabricEntityDataRegistry.register(FeelingCube.id("sulfur_cube_feeling"), SULFUR_CUBE_FEELING);
    }
}
