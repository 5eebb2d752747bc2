// Stand-in for the game's AbstractCubeMob.
package net.minecraft.world.entity.monster.cubemob;

import java.util.*;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;

public abstract class AbstractCubeMob extends Entity {

    public int size = 1;
    public boolean baby;

    protected AbstractCubeMob(Level level) { super(level); }
    public void setBaby(boolean baby) { this.baby = baby; }

    public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, EntitySpawnReason spawnReason, SpawnGroupData groupData) {
        size = 1 << level.getRandom().nextInt(3);
        return groupData;
    }

    public List<AbstractCubeMob> die() {
        List<AbstractCubeMob> children = new ArrayList<>();
        for (int i = size > 1 ? 2 + level().getRandom().nextInt(3) : 0; i > 0; i--) {
            children.add(create());
            setUpSplitCube(children.get(children.size() - 1), size / 2, i % 2 - 0.5F, i / 2 - 0.5F);
        }
        return children;
    }

    protected abstract AbstractCubeMob create();

    protected abstract void setUpSplitCube(AbstractCubeMob cubeMob, int halfSize, float xd, float zd);
}
