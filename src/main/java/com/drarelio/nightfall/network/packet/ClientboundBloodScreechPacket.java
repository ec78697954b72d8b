/*
 * Sends one entity id to clients, and on the client draws dark red dust in expanding rings around
 * that entity. encode and decode carry the id as a single int. handle queues client-only work, so
 * ClientHandler, which touches client classes, runs only on the client distribution.
 */
package com.drarelio.nightfall.network.packet;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.phys.Vec3;

public class ClientboundBloodScreechPacket {
    private final int batId;

    public ClientboundBloodScreechPacket(int batId) {
        this.batId = batId;
    }

    public static void encode(ClientboundBloodScreechPacket msg, net.minecraft.network.FriendlyByteBuf buf) {
        buf.writeInt(msg.batId);
    }

    public static ClientboundBloodScreechPacket decode(net.minecraft.network.FriendlyByteBuf buf) {
        return new ClientboundBloodScreechPacket(buf.readInt());
    }

    public static void handle(ClientboundBloodScreechPacket msg, java.util.function.Supplier<net.minecraftforge.network.NetworkEvent.Context> ctxSupplier) {
        net.minecraftforge.network.NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> net.minecraftforge.fml.DistExecutor.unsafeRunWhenOn(net.minecraftforge.api.distmarker.Dist.CLIENT,
                () -> () -> ClientHandler.handleScreech(msg.batId)));
        ctx.setPacketHandled(true);
    }

    public static class ClientHandler {
        @net.minecraftforge.api.distmarker.OnlyIn(net.minecraftforge.api.distmarker.Dist.CLIENT)
        public static void handleScreech(int batId) {
            net.minecraft.client.multiplayer.ClientLevel level = net.minecraft.client.Minecraft.m_91087_().f_91073_;
            if (level == null) {
                return;
            }
            var bat = level.m_6815_(batId);
            // An id that is not in the client level ends the handler without drawing anything.
            if (bat == null) {
                return;
            }
            Vec3 center = bat.m_20182_().m_82520_(0, bat.m_20206_() * 0.5, 0);
            // The colour is RGB 0.5, 0.02, 0.05 at dust scale 1.0.
            var dust = new DustParticleOptions(new org.joml.Vector3f(0.5f, 0.02f, 0.05f), 1.0f);
            // 24 points split the circle into 15-degree steps, since 2π / 24 is 15 degrees.
            int points = 24;
            for (int i = 0; i < points; i++) {
                double angle = (2.0 * Math.PI / points) * i;
                double dx = Math.cos(angle);
                double dz = Math.sin(angle);
                // Radii 1, 2, 3 and 4 give four rings, so one packet spawns 24 × 4 = 96 particles.
                // Each particle passes the unit direction times 0.2 as its horizontal motion,
                // pointing outward, and gets a random vertical offset of less than 0.2 either way.
                for (double r = 1.0; r <= 4.0; r += 1.0) {
                    level.m_7106_(dust,
                            center.f_82479_ + dx * r,
                            center.f_82480_ + (level.f_46441_.m_188500_() - 0.5) * 0.4,
                            center.f_82481_ + dz * r,
                            dx * 0.2, 0.02, dz * 0.2);
                }
            }
        }
    }
}
