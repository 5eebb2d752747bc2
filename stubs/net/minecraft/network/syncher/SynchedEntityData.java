// Stand-in for the game's SynchedEntityData.
package net.minecraft.network.syncher;

import java.util.*;

import net.minecraft.network.*;
import net.minecraft.world.entity.*;

public class SynchedEntityData {

    private static int nextId;
    private final Map<EntityDataAccessor<?>, Object> items = new LinkedHashMap<>();

    /**
     * Ids come from one global counter here, while the game numbers them per entity class,
     * continuing after its superclass's ids.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) { return new EntityDataAccessor<>(nextId++, serializer); }
    public <T> T get(EntityDataAccessor<T> accessor) { return (T) items.get(accessor); }
    public <T> void set(EntityDataAccessor<T> accessor, T value) { items.put(accessor, value); }
    public void pack(RegistryFriendlyByteBuf buffer) { items.forEach((accessor, value) -> ((EntityDataSerializer<Object>) accessor.serializer()).codec().encode(buffer, value)); }

    public void unpack(RegistryFriendlyByteBuf buffer) { items.replaceAll((accessor, value) -> accessor.serializer().codec().decode(buffer)); }

    public static class Builder extends SynchedEntityData {

        public <T> void define(EntityDataAccessor<T> accessor, T value) { set(accessor, value); }
    }
}
