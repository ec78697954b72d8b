// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.server.level;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.world.entity.player.Player;

/** A player on the server side. */
public class ServerPlayer extends Player {
    /** Stand-in: a player standing in the given level (add it with m_7967_ to make it findable). */
    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    /** Stand-in: the boss bars this player is shown (what the boss event packets would tell its client). */
    public final Set<ServerBossEvent> bossBars = new LinkedHashSet<>();
}
