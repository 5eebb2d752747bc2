// Stand-in for the game's SulfurCubeRenderer; it draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.resources.*;
import net.minecraft.world.entity.monster.cubemob.*;

public class SulfurCubeRenderer {

    public void extractRenderState(SulfurCube cube, SulfurCubeRenderState state, float partialTick) { }
    public Identifier getTextureLocation(SulfurCubeRenderState state) { return Identifier.withDefaultNamespace("textures/entity/sulfur_cube/sulfur_cube_outer.png"); }

}
