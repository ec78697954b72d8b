/*
 * Carries two entity ids from server to client, and on the client draws a short dotted line of
 * dark red dust between the two entities. encode and decode write and read the ids as two ints in
 * the same order. handle queues work that runs only on the client distribution, where
 * ClientHandler looks both ids up in the current client level and spawns the particles.
 */
package com.drarelio.nightfall.network.packet;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

/**
 * Sent from server to all tracking players when a vampire drains an entity.
 * Spawns blood particles on the client flowing from victim to vampire.
 */
public class ClientboundBloodDrainPacket {
    private final int victimId;
    private final int vampireId;

    public ClientboundBloodDrainPacket(int victimId, int vampireId) {
        this.victimId = victimId;
        this.vampireId = vampireId;
    }

    public static void encode(ClientboundBloodDrainPacket msg, net.minecraft.network.FriendlyByteBuf buf) {
        buf.writeInt(msg.victimId);
        buf.writeInt(msg.vampireId);
    }

    /**
     * Reads the victim id first, then the vampire id, matching the order encode writes them;
     * swapping them would reverse the particle path.
     */
    public static ClientboundBloodDrainPacket decode(net.minecraft.network.FriendlyByteBuf buf) {
        return new ClientboundBloodDrainPacket(buf.readInt(), buf.readInt());
    }

    public static void handle(ClientboundBloodDrainPacket msg, java.util.function.Supplier<net.minecraftforge.network.NetworkEvent.Context> ctxSupplier) {
        net.minecraftforge.network.NetworkEvent.Context ctx = ctxSupplier.get();
        // The client-only call is wrapped in DistExecutor so that a dedicated server never loads
        // ClientHandler's client classes; the queued work runs on the main thread.
        ctx.enqueueWork(() -> net.minecraftforge.fml.DistExecutor.unsafeRunWhenOn(net.minecraftforge.api.distmarker.Dist.CLIENT,
                () -> () -> ClientHandler.handleBloodDrainParticles(msg.victimId, msg.vampireId)));
        // The packet is marked handled right away, while the particle work runs later from the
        // queue.
        ctx.setPacketHandled(true);
    }

    /**
     * Inner class to avoid loading client-only code on dedicated server.
     */
    public static class ClientHandler {
        @net.minecraftforge.api.distmarker.OnlyIn(net.minecraftforge.api.distmarker.Dist.CLIENT)
        public static void handleBloodDrainParticles(int victimId, int vampireId) {
            net.minecraft.client.multiplayer.ClientLevel level = net.minecraft.client.Minecraft.m_91087_().f_91073_;
            // With no client level there is nothing to draw into, so the packet is dropped.
            if (level == null) {
                return;
            }
            var victim = level.m_6815_(victimId);
            var vampire = level.m_6815_(vampireId);
            // If either id is not found in the client level, the path has no endpoint and nothing
            // spawns.
            if (victim == null || vampire == null) {
                return;
            }

            // Calculate positions
            Vec3 start = victim.m_20182_().m_82520_(0, victim.m_20206_() * 0.5, 0); // Victim's mid-body
            Vec3 end = vampire.m_20182_().m_82520_(0, vampire.m_20206_() * 0.6, 0); // Vampire's upper body
            Vec3 direction = end.m_82546_(start);

            // Spawn particles along the path
            int count = 4; // Number of path segments; count + 1 particles are spawned
            // The colour is given as RGB 0.55, 0.02, 0.02, with a dust scale of 0.8.
            var bloodDust = new DustParticleOptions(new Vector3f(0.55f, 0.02f, 0.02f), 0.8f);

            // With count 4, progress takes the values 0, 0.25, 0.5, 0.75 and 1, so the first
            // particle sits at start and the last at end.
            for (int i = 0; i <= count; i++) {
                double progress = (double) i / count;
                // Each axis gets (m_188500_() - 0.5) * 0.15 added; for a value in [0, 1) that
                // moves it by less than 0.075 either way, so the dots wobble around the straight
                // line.
                double px = start.f_82479_ + direction.f_82479_ * progress + (level.f_46441_.m_188500_() - 0.5) * 0.15;
                double py = start.f_82480_ + direction.f_82480_ * progress + (level.f_46441_.m_188500_() - 0.5) * 0.15;
                double pz = start.f_82481_ + direction.f_82481_ * progress + (level.f_46441_.m_188500_() - 0.5) * 0.15;

                level.m_7106_(bloodDust, px, py, pz, 0, 0.01, 0);
            }
        }
    }
}
