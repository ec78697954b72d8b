// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

/** A level accessor on the server side, which can hand out its server level. */
public interface ServerLevelAccessor extends LevelAccessor {
    /** getLevel */
    ServerLevel m_6018_();
}
