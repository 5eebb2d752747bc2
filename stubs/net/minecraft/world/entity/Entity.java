// Stand-in for the game's Entity.
package net.minecraft.world.entity;

import net.minecraft.core.*;
import net.minecraft.core.component.*;
import net.minecraft.network.syncher.*;
import net.minecraft.world.level.*;

public abstract class Entity implements DataComponentGetter {

    private final Level level;
    private final SynchedEntityData.Builder entityData = new SynchedEntityData.Builder();

    /**
     * Only subclass entries are defined here; the game's constructor first adds the entries every
     * entity shares.
     */
    protected Entity(Level level) { this.level = level; defineSynchedData(entityData); }
    public HolderLookup.Provider registryAccess() { return level.registryAccess(); }
    public SynchedEntityData getEntityData() { return entityData; }

    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);

    protected abstract <T> boolean applyImplicitComponent(DataComponentType<T> type, T value);

    protected <T> boolean applyImplicitComponentIfPresent(DataComponentGetter components, DataComponentType<T> type) { T value = components.get(type); return value != null && applyImplicitComponent(type, value); }
}
