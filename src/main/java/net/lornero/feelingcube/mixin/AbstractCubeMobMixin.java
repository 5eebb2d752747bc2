/*
 * Gives cube mobs a starting feeling when they spawn. At the head of finalizeSpawn, before the
 * original spawn logic runs, any mob that implements CubeFeelingsVariant is asked for a random
 * feeling from the level and takes it.
 */
package net.lornero.feelingcube.mixin;

import net.minecraft.core.Holder;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.monster.cubemob.AbstractCubeMob;
import net.minecraft.world.level.ServerLevelAccessor;
import net.lornero.feelingcube.init.SulfurCubeFeelings;
import net.lornero.feelingcube.utils.CubeFeelingsVariant;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractCubeMob.class)
public class AbstractCubeMobMixin {

    @Inject(method = "finalizeSpawn", at = @At("HEAD"))
    private void FC$finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason spawnReason, SpawnGroupData groupData, CallbackInfoReturnable<SpawnGroupData> cir) {
        AbstractCubeMob $this = ((AbstractCubeMob)(Object)this);
        if ($this instanceof CubeFeelingsVariant variant) {
            Holder<SulfurCubeFeelings.SulfurCubeFeeling> randomFeeling = variant.getRandomFeeling(level);
            // A null result leaves in place the feeling already in entity data, which is the
            // default set when its synched data was defined.
            if (randomFeeling != null) {
                variant.setVariant(randomFeeling);
            }
        }
    }

}
