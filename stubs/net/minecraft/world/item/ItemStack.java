// Stand-in for the game's ItemStack.
package net.minecraft.world.item;

import com.google.gson.*;

import net.minecraft.core.*;
import net.minecraft.core.component.*;

import static net.minecraft.core.registries.BuiltInRegistries.DATA_COMPONENT_TYPE;

public record ItemStack(JsonObject components, HolderLookup.Provider registries) implements DataComponentGetter {

    public <T> T get(DataComponentType<? extends T> type) { return components.has(id(type)) ? type.codec().decode(components.get(id(type)), registries) : null; }
    /**
     * Null goes to the codec here; the game's copyFrom removes the component instead.
     */
    public <T> void copyFrom(DataComponentType<T> type, DataComponentGetter getter) { components.add(id(type), type.codec().encode(getter.get(type))); }
    private static String id(DataComponentType<?> type) { return DATA_COMPONENT_TYPE.wrapAsHolder(type).key().location().toString(); }
}
