// Stand-in for Fabric API's DynamicRegistries.
package net.fabricmc.fabric.api.event.registry;

import com.mojang.serialization.*;

import java.nio.file.*;
import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public class DynamicRegistries {

    public static final Map<ResourceKey<?>, Entry<?>> REGISTRIES = new LinkedHashMap<>();

    public record Entry<T>(ResourceKey<Registry<T>> key, Codec<T> codec, Codec<T> networkCodec) { }
    /**
     * Only records the entry here; Fabric also loads and syncs it.
     */
    public static <T> void registerSynced(ResourceKey<Registry<T>> key, Codec<T> codec, Codec<T> networkCodec) { REGISTRIES.put(key, new Entry<>(key, codec, networkCodec)); }
    public static Path directory(Path pack, String namespace, ResourceKey<?> registryKey) { return pack.resolve("data/" + namespace + "/" + registryKey.location().toString().replace(':', '/')); }
}
