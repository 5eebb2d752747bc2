// Stand-in for the game's ServerLevelAccessor.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;

public interface ServerLevelAccessor {

    HolderLookup.Provider registryAccess();

    Random getRandom();
}
