// Stand-in for the game's ValueInput.
package net.minecraft.world.level.storage;

import net.minecraft.core.*;

public record ValueInput(com.google.gson.JsonObject json, HolderLookup.Provider lookup) {
}
