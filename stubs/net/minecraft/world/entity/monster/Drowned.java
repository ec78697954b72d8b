// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/** The underwater zombie; here only a kind of monster others check for. */
public class Drowned extends Monster {
    public Drowned(EntityType<? extends Drowned> type, Level level) {
        super(type, level);
    }
}
