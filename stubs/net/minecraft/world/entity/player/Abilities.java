// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.player;

/** What a player is allowed to do; the mod reads instabuild as "is in creative". */
public class Abilities {
    /** instabuild: creative mode */
    public boolean f_35937_;
}
