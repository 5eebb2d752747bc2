/*
 * Stores a sulfur cube's feeling in synched entity data and keeps it through each path by which
 * the entity is copied or saved. Bucket capture writes it as a data component, implicit components
 * read it back, splitting passes it to the smaller cubes, and save data reads and writes it under
 * the variant entry. Apart from defineSynchedData, the members reach the tracked value through
 * getVariant and setVariant.
 */
package net.lornero.feelingcube.mixin;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.monster.cubemob.AbstractCubeMob;
import net.minecraft.world.entity.monster.cubemob.SulfurCube;
import net.minecraft.world.entity.variant.VariantUtils;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.lornero.feelingcube.init.FeelingCubeDataComponents;
import net.lornero.feelingcube.init.FeelingCubeEntityDataSerializers;
import net.lornero.feelingcube.init.FeelingCubeRegistries;
import net.lornero.feelingcube.init.SulfurCubeFeelings;
import net.lornero.feelingcube.mixin.access.EntityAccessor;
import net.lornero.feelingcube.utils.CubeFeelingsVariant;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SulfurCube.class)
public class SulfurCubeMixin implements CubeFeelingsVariant {

    @Unique
    private static final EntityDataAccessor<Holder<SulfurCubeFeelings.SulfurCubeFeeling>> SULFUR_CUBE_FEELING = SynchedEntityData.defineId(SulfurCube.class, FeelingCubeEntityDataSerializers.SULFUR_CUBE_FEELING);

    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void FC$defineSynchedData(SynchedEntityData.Builder builder, CallbackInfo ci) {
        SulfurCube $this = ((SulfurCube)(Object)this);
        // Starts each cube at the MODERATE holder, and falls back to any entry in the registry
        // when MODERATE is missing.
        builder.define(SULFUR_CUBE_FEELING, VariantUtils.getDefaultOrAny($this.registryAccess(), SulfurCubeFeelings.MODERATE));
    }

    @Inject(method = "saveToBucketTag", at = @At("TAIL"))
    private void FC$saveToBucketTag(ItemStack bucket, CallbackInfo ci) {
        SulfurCube $this = ((SulfurCube)(Object)this);
        // copyFrom asks this entity for the component, and FC$get answers with the current
        // feeling, so the bucket item carries it.
        bucket.copyFrom(FeelingCubeDataComponents.SULFUR_CUBE_FEELING, $this);
    }

    @Inject(method = "get", at = @At("HEAD"), cancellable = true)
    private <T> void FC$get(DataComponentType<? extends T> type, CallbackInfoReturnable<T> cir) {
        // Other component types fall through to the original get.
        if (type == FeelingCubeDataComponents.SULFUR_CUBE_FEELING) {
            cir.setReturnValue((T) getVariant());
        }
    }

    @Inject(method = "applyImplicitComponent", at = @At("HEAD"), cancellable = true)
    private <T> void FC$applyImplicitComponent(DataComponentType<T> type, T value, CallbackInfoReturnable<Boolean> cir) {
        if (type == FeelingCubeDataComponents.SULFUR_CUBE_FEELING) {
            setVariant((Holder<SulfurCubeFeelings.SulfurCubeFeeling>) value);
            // Returning true marks the component as applied and cancels the original handling for
            // this type.
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "applyImplicitComponents", at = @At("HEAD"), cancellable = true)
    private void FC$applyImplicitComponents(DataComponentGetter components, CallbackInfo ci) {
        if (this instanceof EntityAccessor accessor) {
            // When the source holds the feeling component, this routes it through
            // applyImplicitComponent above. The original method still runs afterward because
            // nothing cancels it.
            accessor.callApplyImplicitComponentIfPresent(components, FeelingCubeDataComponents.SULFUR_CUBE_FEELING);
        }
    }

    @Inject(method = "setUpSplitCube", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/monster/cubemob/AbstractCubeMob;setBaby(Z)V", shift = At.Shift.AFTER))
    private void FC$setUpSplitCube(AbstractCubeMob cubeMob, int halfSize, float xd, float zd, CallbackInfo ci) {
        // Runs just after setBaby on the new smaller cube and copies this cube's feeling to it, so
        // split cubes keep their parent's feeling.
        if (cubeMob instanceof CubeFeelingsVariant cubeFeelingsVariant) {
            cubeFeelingsVariant.setVariant(this.getVariant());
        }
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void FC$readAdditionalSaveData(ValueInput input, CallbackInfo ci) {
        // Save data without a variant entry leaves the feeling from defineSynchedData in place.
        VariantUtils.readVariant(input, FeelingCubeRegistries.SULFUR_CUBE_FEELING).ifPresent(this::setVariant);
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void FC$addAdditionalSaveData(ValueOutput output, CallbackInfo ci) {
        VariantUtils.writeVariant(output, this.getVariant());
    }

    @Override
    @Unique
    public Holder<SulfurCubeFeelings.SulfurCubeFeeling> getVariant() {
        SulfurCube $this = ((SulfurCube)(Object)this);
        return $this.getEntityData().get(SULFUR_CUBE_FEELING);
    }

    @Override
    @Unique
    public void setVariant(Holder<SulfurCubeFeelings.SulfurCubeFeeling> variant) {
        SulfurCube $this = ((SulfurCube)(Object)this);
        // Setting synched data marks it dirty, so the new feeling is sent to tracking clients.
        $this.getEntityData().set(SULFUR_CUBE_FEELING, variant);
    }
}
