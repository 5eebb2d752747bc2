// Stand-in for Fabric API's FabricPackOutput.
package net.fabricmc.fabric.api.datagen.v1;

public record FabricPackOutput(java.nio.file.Path outputFolder) {
}
