/*
 * Sends an entity id and a target point to clients, and on the client fills a widening cone
 * between that entity and the point with a random mix of custom dust and built-in particles.
 * encode writes the int id and then three floats, and decode reads them back in that order. handle
 * queues ClientHandler's work so it runs only on the client distribution. The particle count grows
 * with distance up to a cap, and the cone widens toward the target.
 */
package com.drarelio.nightfall.network.packet;

import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.phys.Vec3;

/**
 * Sent from server to all tracking players when a dragon uses its breath attack.
 * Spawns red smoke/particle effects from the dragon's eye position to the target.
 */
public class ClientboundDragonBreathPacket {
    private final int dragonId;
    /**
     * The target coordinates travel as floats, so they carry less precision than a double
     * position.
     */
    private final float targetX;
    private final float targetY;
    private final float targetZ;

    public ClientboundDragonBreathPacket(int dragonId, float targetX, float targetY, float targetZ) {
        this.dragonId = dragonId;
        this.targetX = targetX;
        this.targetY = targetY;
        this.targetZ = targetZ;
    }

    public static void encode(ClientboundDragonBreathPacket msg, net.minecraft.network.FriendlyByteBuf buf) {
        buf.writeInt(msg.dragonId);
        buf.writeFloat(msg.targetX);
        buf.writeFloat(msg.targetY);
        buf.writeFloat(msg.targetZ);
    }

    public static ClientboundDragonBreathPacket decode(net.minecraft.network.FriendlyByteBuf buf) {
        return new ClientboundDragonBreathPacket(
                buf.readInt(), buf.readFloat(), buf.readFloat(), buf.readFloat());
    }

    public static void handle(ClientboundDragonBreathPacket msg, java.util.function.Supplier<net.minecraftforge.network.NetworkEvent.Context> ctxSupplier) {
        net.minecraftforge.network.NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> net.minecraftforge.fml.DistExecutor.unsafeRunWhenOn(net.minecraftforge.api.distmarker.Dist.CLIENT,
                () -> () -> ClientHandler.handleBreath(msg.dragonId, msg.targetX, msg.targetY, msg.targetZ)));
        ctx.setPacketHandled(true);
    }

    public static class ClientHandler {
        @net.minecraftforge.api.distmarker.OnlyIn(net.minecraftforge.api.distmarker.Dist.CLIENT)
        public static void handleBreath(int dragonId, float tx, float ty, float tz) {
            net.minecraft.client.multiplayer.ClientLevel level = net.minecraft.client.Minecraft.m_91087_().f_91073_;
            if (level == null) {
                return;
            }
            var dragon = level.m_6815_(dragonId);
            if (dragon == null) {
                return;
            }
            // The path starts at the entity's m_146892_, and the target point is rebuilt from the
            // three floats.
            Vec3 start = dragon.m_146892_();
            Vec3 target = new Vec3(tx, ty, tz);
            Vec3 dir = target.m_82546_(start);
            // The distance is floored at 1 so that a very short or zero-length path still gets
            // segments; a dist of 1 gives 3 segments.
            double dist = Math.max(1.0, dir.m_82553_());
            Vec3 norm = dir.m_82541_();

            // Darker, blood-heavy mist palette
            var smokeBlackDust = new DustParticleOptions(new org.joml.Vector3f(0.04f, 0.02f, 0.05f), 2.2f);
            var smokeDarkRedDust = new DustParticleOptions(new org.joml.Vector3f(0.42f, 0.02f, 0.08f), 2.0f);
            var smokeWhiteDust = new DustParticleOptions(new org.joml.Vector3f(0.92f, 0.06f, 0.12f), 1.8f);

            // The count is 3.5 segments per block, truncated and capped at 60: a dist of 10 gives
            // 35 segments, and any dist above about 17.15 gives 60.
            int segments = (int) Math.min(dist * 3.5, 60);
            for (int i = 0; i < segments; i++) {
                // Because i stops at segments - 1, progress always stays below 1, and the last
                // burst lands short of the target.
                double progress = (double) i / segments;
                // The spread stays at 0.15 until progress passes about 0.094 and then grows
                // linearly; at progress 0.5, each offset lies within 0.8 of the path.
                double coneSpread = Math.max(0.15, progress * 1.6);
                // Burst a few particles at this segment
                for (int p = 0; p < 3; p++) {
                    // Three particles per segment means a capped 60-segment breath spawns 180
                    // particles. Each offset axis is (m_188500_() - 0.5) * 2 * coneSpread, which
                    // fills a cube around the path point.
                    double ox = (level.f_46441_.m_188500_() - 0.5) * 2.0 * coneSpread;
                    double oy = (level.f_46441_.m_188500_() - 0.5) * 2.0 * coneSpread;
                    double oz = (level.f_46441_.m_188500_() - 0.5) * 2.0 * coneSpread;
                    double px = start.f_82479_ + norm.f_82479_ * dist * progress + ox;
                    double py = start.f_82480_ + norm.f_82480_ * dist * progress + oy;
                    double pz = start.f_82481_ + norm.f_82481_ * dist * progress + oz;
                    // The velocity follows the path direction at 0.35 plus a tenth of the random
                    // offset, so particles placed further out also drift outward; each branch
                    // below scales it again by 0.2 to 0.3.
                    double vx = norm.f_82479_ * 0.35 + ox * 0.1;
                    double vy = norm.f_82480_ * 0.35 + oy * 0.1;
                    double vz = norm.f_82481_ * 0.35 + oz * 0.1;

                    // m_188503_(6) picks the branch. Roll values 0 to 4 select the first five
                    // cases and any other value falls to the final else, choosing between three
                    // custom dusts and three built-in particle types.
                    int roll = level.f_46441_.m_188503_(6);
                    if (roll == 0) {
                        level.m_7106_(smokeBlackDust, px, py, pz, vx * 0.25, vy * 0.25, vz * 0.25);
                    } else if (roll == 1) {
                        level.m_7106_(ParticleTypes.f_123765_, px, py, pz, vx * 0.2, vy * 0.2, vz * 0.2);
                    } else if (roll == 2) {
                        level.m_7106_(smokeDarkRedDust, px, py, pz, vx * 0.25, vy * 0.25, vz * 0.25);
                    } else if (roll == 3) {
                        level.m_7106_(smokeWhiteDust, px, py, pz, vx * 0.3, vy * 0.3, vz * 0.3);
                    } else if (roll == 4) {
                        level.m_7106_(ParticleTypes.f_123784_, px, py, pz, vx * 0.2, vy * 0.2, vz * 0.2);
                    } else {
                        level.m_7106_(ParticleTypes.f_123799_, px, py, pz, vx * 0.3, vy * 0.3, vz * 0.3);
                    }
                }
            }
        }
    }
}
