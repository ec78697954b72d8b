// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.network;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class NetworkHooks {
    private NetworkHooks() {
    }

    /** Stand-in only: what a client needs to spawn its copy of the entity. Nothing sends it. */
    public record SpawnEntityPacket(int entityId, EntityType<?> type) implements Packet<ClientGamePacketListener> {
    }

    public static Packet<ClientGamePacketListener> getEntitySpawningPacket(Entity entity) {
        return new SpawnEntityPacket(entity.m_19879_(), entity.m_6095_());
    }
}
