/*
 * Replaces a sulfur cube's texture with one chosen by its feeling. After the renderer extracts its
 * render state, the cube's feeling holder gives an asset whose texture path is stored on the state
 * through CubeFeelingsInjection, and the texture lookup then returns that stored path.
 */
package net.lornero.feelingcube.mixin;

import net.minecraft.client.renderer.entity.SulfurCubeRenderer;
import net.minecraft.client.renderer.entity.state.SulfurCubeRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.cubemob.SulfurCube;
import net.lornero.feelingcube.utils.CubeFeelingsInjection;
import net.lornero.feelingcube.utils.CubeFeelingsVariant;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SulfurCubeRenderer.class)
public class SulfurCubeRendererMixin {

    @Inject(method = "extractRenderState", at = @At("TAIL"))
    private void FC$extractRenderState(SulfurCube cube, SulfurCubeRenderState state, float partialTick, CallbackInfo ci) {
        ((CubeFeelingsInjection) state).setTexture(((CubeFeelingsVariant) cube).getVariant().value().asset().texturePath());
    }

    @Inject(method = "getTextureLocation", at = @At("HEAD"), cancellable = true)
    private void FC$getTextureLocation(SulfurCubeRenderState state, CallbackInfoReturnable<Identifier> cir) {
        // Setting the return value at HEAD cancels the renderer's own lookup, so whatever the
        // state holds is returned even if extraction never set it.
        cir.setReturnValue(((CubeFeelingsInjection) state).getTexture());
    }
}
