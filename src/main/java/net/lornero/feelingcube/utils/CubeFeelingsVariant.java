/*
 * Lets an object hold a sulfur cube feeling as a registry holder and draw one from the server
 * level's feeling registry, returning null when that registry has no entries.
 */
package net.lornero.feelingcube.utils;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.world.level.ServerLevelAccessor;
import net.lornero.feelingcube.init.FeelingCubeRegistries;
import net.lornero.feelingcube.init.SulfurCubeFeelings.SulfurCubeFeeling;

import org.jspecify.annotations.Nullable;

public interface CubeFeelingsVariant {

    Holder<SulfurCubeFeeling> getVariant();
    void setVariant(Holder<SulfurCubeFeeling> sulfurCubeFeeling);

    // Weighted pick from the registry; falls back to a uniform pick if no weight matched.
    default @Nullable Holder<SulfurCubeFeeling> getRandomFeeling(ServerLevelAccessor serverLevel) {
        Registry<SulfurCubeFeeling> registry = serverLevel.registryAccess().lookupOrThrow(FeelingCubeRegistries.SULFUR_CUBE_FEELING);
        List<SulfurCubeFeeling> sulfurCubeFeelings = registry.stream().toList();
        int totalWeight = sulfurCubeFeelings.stream().mapToInt(SulfurCubeFeeling::weight).sum();
        // nextInt needs a positive bound, so a total of 0 skips the draw and leaves index at 0.
        int index = totalWeight > 0 ? serverLevel.getRandom().nextInt(totalWeight) : 0;
        if (sulfurCubeFeelings.isEmpty()){
            return null;
        }
        // Subtracts each weight in registry order until index drops below 0; with weights 3 and 1,
        // index 3 becomes 0 and then -1, which picks the second feeling.
        for (SulfurCubeFeeling sulfurCubeFeeling : sulfurCubeFeelings) {
            index -= sulfurCubeFeeling.weight();
            if (index < 0) {
                return registry.wrapAsHolder(sulfurCubeFeeling);
            }
        }
        // Reached when the total is 0, because subtracting zero weights never takes index below 0.
        SulfurCubeFeeling sulfurCubeFeeling = sulfurCubeFeelings.get(serverLevel.getRandom().nextInt(sulfurCubeFeelings.size()));
        return registry.wrapAsHolder(sulfurCubeFeeling);
    }

}
