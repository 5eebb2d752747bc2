// Stand-in for the game's SulfurCubeRenderState.
package net.minecraft.client.renderer.entity.state;

public class SulfurCubeRenderState {
}
