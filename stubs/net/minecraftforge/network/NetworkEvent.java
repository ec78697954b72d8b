// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class NetworkEvent extends Event {
    /** What a message handler gets with its message. */
    public static class Context {
        private boolean packetHandled;

        /** Work for the receiving side's main thread; the stand-in is already on it, so it runs now. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
