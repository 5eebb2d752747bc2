/*
 * Mixin interface that lets other code call Entity's applyImplicitComponentIfPresent by casting an
 * entity to this type.
 */
package net.lornero.feelingcube.mixin.access;

import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Entity.class)
public interface EntityAccessor {

    /**
     * Binds to the target method by its name string and returns that method's boolean result
     * unchanged.
     */
    @Invoker("applyImplicitComponentIfPresent")
    <T> boolean callApplyImplicitComponentIfPresent(DataComponentGetter components, DataComponentType<T> type);

}
