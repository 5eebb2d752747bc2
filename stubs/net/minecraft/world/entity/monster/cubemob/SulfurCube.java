// Stand-in for the game's SulfurCube.
package net.minecraft.world.entity.monster.cubemob;

import net.minecraft.core.component.*;
import net.minecraft.network.syncher.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.*;

public class SulfurCube extends AbstractCubeMob {

    public SulfurCube(Level level) { super(level); }
    protected void defineSynchedData(SynchedEntityData.Builder builder) { }
    /**
     * Writes nothing here; the game's version stores the cube's data on the bucket.
     */
    public void saveToBucketTag(ItemStack bucket) { }
    public <T> T get(DataComponentType<? extends T> type) { return null; }
    protected <T> boolean applyImplicitComponent(DataComponentType<T> type, T value) { return false; }
    public void applyImplicitComponents(DataComponentGetter components) { }
    public void setUpSplitCube(AbstractCubeMob cubeMob, int halfSize, float xd, float zd) { cubeMob.setBaby(true); cubeMob.size = halfSize; }
    public void readAdditionalSaveData(ValueInput input) { }
    public void addAdditionalSaveData(ValueOutput output) { }
}
