// Stand-in for the game's ValueOutput.
package net.minecraft.world.level.storage;

public record ValueOutput(com.google.gson.JsonObject json) {
}
