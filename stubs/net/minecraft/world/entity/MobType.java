// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity;

/** Creature family, used for undead checks. */
public class MobType {
    /** UNDEFINED */
    public static final MobType f_21640_ = new MobType("undefined");
    /** UNDEAD */
    public static final MobType f_21641_ = new MobType("undead");

    private final String name;

    private MobType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
