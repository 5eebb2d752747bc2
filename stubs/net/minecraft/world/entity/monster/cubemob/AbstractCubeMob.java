// Stand-in for the game's AbstractCubeMob.
package net.minecraft.world.entity.monster.cubemob;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public abstract class AbstractCubeMob extends Entity {

    public int size = 1;
    public boolean baby;

    protected AbstractCubeMob(Level level) { super(level); }
    public void setBaby(boolean baby) { this.baby = baby; }
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason spawnReason, SpawnGroupData groupData) { size = 1 << level.getRandom().nextInt(3); return groupData; }
}
