/*
 * Adds a texture identifier to the sulfur cube render state through CubeFeelingsInjection. It
 * starts at DEFAULT_TEXTURE until setTexture replaces it, and getTexture returns whatever was set
 * last.
 */
package net.lornero.feelingcube.mixin;

import net.minecraft.client.renderer.entity.state.SulfurCubeRenderState;
import net.minecraft.resources.Identifier;
import net.lornero.feelingcube.utils.CubeFeelingsInjection;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(SulfurCubeRenderState.class)
public class SulfurCubeRenderStateMixin implements CubeFeelingsInjection {

    @Unique private Identifier texture = DEFAULT_TEXTURE;

    @Override
    public Identifier getTexture() {
        return this.texture;
    }

    @Override
    public void setTexture(Identifier id) {
        this.texture = id;
    }

}
