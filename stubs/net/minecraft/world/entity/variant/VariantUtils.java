// Stand-in for the game's VariantUtils.
package net.minecraft.world.entity.variant;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.storage.*;

public class VariantUtils {

    public static <T> Holder<T> getDefaultOrAny(HolderLookup.Provider registries, ResourceKey<T> defaultKey) { var registry = registries.lookupOrThrow(defaultKey.registryKey()); return registry.get(defaultKey.location()).orElse(registry.holders().get(0)); }
    public static <T> void writeVariant(ValueOutput output, Holder<T> variant) { output.json().addProperty("variant", variant.key().location().toString()); }

    public static <T> Optional<Holder<T>> readVariant(ValueInput input, ResourceKey<Registry<T>> registryKey) {
        // A malformed ID throws here, where the game's read gives an empty result.
        return Optional.ofNullable(input.json().get("variant")).flatMap(id -> input.lookup().lookupOrThrow(registryKey).get(Identifier.parse(id.getAsString())));
    }
}
