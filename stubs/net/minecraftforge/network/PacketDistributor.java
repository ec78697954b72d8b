// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.network;

import java.util.function.Supplier;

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

        PacketTarget(PacketDistributor<?> distributor, Object argument) {
            this.distributor = distributor;
            this.argument = argument;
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
