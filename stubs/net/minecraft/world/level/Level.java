// Stand-in for the game's server and client levels.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;

public record Level(HolderLookup.Provider registryAccess, Random getRandom) implements ServerLevelAccessor {
}
