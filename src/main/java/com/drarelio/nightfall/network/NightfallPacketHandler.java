/*
 * Sets up the mod's single network channel, registers its three server-to-client particle packets,
 * and offers two helpers for sending them. register must run before any packet is sent. Both sides
 * must register the same classes in the same order, because nextId hands out the ids 0, 1 and 2 in
 * call order. Each helper targets a different audience: every player tracking an entity plus that
 * entity, or one given player.
 */
package com.drarelio.nightfall.network;

import com.drarelio.nightfall.network.packet.ClientboundBloodDrainPacket;
import com.drarelio.nightfall.network.packet.ClientboundBloodScreechPacket;
import com.drarelio.nightfall.network.packet.ClientboundDragonBreathPacket;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NightfallPacketHandler {
    /**
     * Both sides must report this exact string, because the two equals checks on the channel
     * reject a peer whose version differs.
     */
    private static final String PROTOCOL_VERSION = "1.0";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("nightfall", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Counter behind nextId. Nothing here resets it, so a second register call would give the same
     * classes the new ids 3, 4 and 5.
     */
    private static int packetId = 0;

    private static int nextId() {
        return packetId++;
    }

    public static void register() {
        CHANNEL.messageBuilder(ClientboundBloodDrainPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ClientboundBloodDrainPacket::encode)
                .decoder(ClientboundBloodDrainPacket::decode)
                .consumerMainThread(ClientboundBloodDrainPacket::handle)
                .add();
        CHANNEL.messageBuilder(ClientboundDragonBreathPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ClientboundDragonBreathPacket::encode)
                .decoder(ClientboundDragonBreathPacket::decode)
                .consumerMainThread(ClientboundDragonBreathPacket::handle)
                .add();
        CHANNEL.messageBuilder(ClientboundBloodScreechPacket.class, nextId(), NetworkDirection.PLAY_TO_CLIENT)
                .encoder(ClientboundBloodScreechPacket::encode)
                .decoder(ClientboundBloodScreechPacket::decode)
                .consumerMainThread(ClientboundBloodScreechPacket::handle)
                .add();
    }

    /**
     * TRACKING_ENTITY_AND_SELF reaches the players tracking the entity and, if the entity is
     * itself a player, that player too. The guard skips the send when the entity's level reports
     * m_5776_ true.
     */
    public static void sendToTracking(Object msg, net.minecraft.world.entity.Entity entity) {
        if (!entity.m_9236_().m_5776_()) {
            CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), msg);
        }
    }

    /**
     * Sends to the one player only, with no side check.
     */
    public static void sendToPlayer(Object msg, net.minecraft.server.level.ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
