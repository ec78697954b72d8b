// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level.pathfinder;

/** Kinds of path cell; a mob's malus per kind is how much it avoids it (-1: never). */
public enum BlockPathTypes {
    BLOCKED(-1.0F),
    OPEN(0.0F),
    WALKABLE(0.0F),
    WATER(8.0F),
    WATER_BORDER(8.0F),
    LAVA(-1.0F),
    DANGER_FIRE(8.0F),
    DAMAGE_FIRE(16.0F),
    DANGER_OTHER(8.0F),
    DAMAGE_OTHER(-1.0F),
    DOOR_OPEN(0.0F),
    DOOR_WOOD_CLOSED(-1.0F),
    FENCE(-1.0F);

    private final float malus;

    BlockPathTypes(float malus) {
        this.malus = malus;
    }

    public float m_77124_() {
        return this.malus;
    }
}
