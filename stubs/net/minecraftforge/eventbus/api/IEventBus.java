// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Sends the event to every listener whose type accepts it; true when it ended cancelled. */
    boolean post(Event event);

    /** The event type is read from the consumer's generic argument. */
    <T extends Event> void addListener(Consumer<T> listener);

    /** An object: its instance @SubscribeEvent methods; a Class: its static ones. */
    void register(Object target);
}
