// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.eventbus.api;

/** Base of every event; any event may be cancelled, which stops its later listeners. */
public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }
}
