// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraft.client.multiplayer;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * The level as the client sees it: same store of entities and records, but client side. One made
 * by a join also finds the joined server level's entities by id, as if the server had sent them.
 */
public class ClientLevel extends Level {
    @Nullable
    private final ServerLevel server;

    public ClientLevel(ResourceKey<Level> dimension) {
        super(dimension, true);
        this.server = null;
    }

    /** Stand-in: the client's view of the level a player joined (see ServerLevel.join). */
    public ClientLevel(ServerLevel server) {
        super(server.m_46472_(), true);
        this.server = server;
    }

    @Override
    @Nullable
    public Entity m_6815_(int id) {
        Entity own = super.m_6815_(id);
        return own != null || server == null ? own : server.m_6815_(id);
    }
}
