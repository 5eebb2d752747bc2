// Stand-in for the game's BootstrapContext.
package net.minecraft.data.worldgen;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public interface BootstrapContext<T> {

    Holder<T> register(ResourceKey<T> key, T value);
}
