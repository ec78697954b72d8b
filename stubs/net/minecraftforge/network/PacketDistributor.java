// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Who a message goes to; with(...) names the player or entity the choice is about. */
public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>("PLAYER");
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>("TRACKING_ENTITY_AND_SELF");

    private final String name;

    private PacketDistributor(String name) {
        this.name = name;
    }

    public PacketTarget with(Supplier<T> input) {
        return new PacketTarget(this, input.get());
    }

    @Override
    public String toString() {
        return name;
    }

    public static final class PacketTarget {
        private final PacketDistributor<?> distributor;
        private final Object argument;
        private final List<ServerPlayer> players;

        PacketTarget(PacketDistributor<?> distributor, Object argument) {
            this.distributor = distributor;
            this.argument = argument;
            this.players = List.copyOf(reached(distributor, argument));
        }

        /**
         * Who the message reaches, worked out when the target is made: the player itself, or the
         * players in tracking range of the entity, the entity itself included when it is a player.
         */
        private static List<ServerPlayer> reached(PacketDistributor<?> distributor, Object argument) {
            List<ServerPlayer> out = new ArrayList<>();
            if (distributor == PLAYER && argument instanceof ServerPlayer player) {
                out.add(player);
            } else if (distributor == TRACKING_ENTITY_AND_SELF && argument instanceof Entity entity) {
                for (Object p : entity.m_9236_().m_6907_()) {
                    if (p instanceof ServerPlayer player && (player == entity || ServerLevel.inTrackingRange(entity, player))) {
                        out.add(player);
                    }
                }
            }
            return out;
        }

        /** Stand-in only: the players this target reached when the message was sent. */
        public List<ServerPlayer> players() {
            return players;
        }

        /** Stand-in only: e.g. PacketDistributor.TRACKING_ENTITY_AND_SELF. */
        public PacketDistributor<?> distributor() {
            return distributor;
        }

        /** Stand-in only: the player or entity given to with(...). */
        public Object argument() {
            return argument;
        }

        @Override
        public String toString() {
            return distributor + "(" + argument + ")";
        }
    }
}
