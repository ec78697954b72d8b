// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * A plain bus (stand-in only): listeners are kept in registration order with the event class
 * they accept, and post calls each one whose class the event is an instance of.
 */
public class SimpleEventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> call) {
    }

    private final String name;
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public SimpleEventBus(String name) {
        this.name = name;
    }

    @Override
    public boolean post(Event event) {
        // Listeners run only in registration order, and a cancel ends the loop; Forge's bus orders
        // listeners by EventPriority and still calls those marked receiveCanceled after a cancel.
        for (Listener listener : listeners) {
            // A cancelled event reaches no later listener.
            if (event.isCanceled()) {
                break;
            }
            if (listener.type().isInstance(event)) {
                listener.call().accept(event);
            }
        }
        return event.isCanceled();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
        if (type == TypeResolver.Unknown.class || !Event.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Cannot tell the event type of listener " + listener
                    + " on bus " + name + "; give the consumer a concrete event type");
        }
        Consumer<Event> call = event -> ((Consumer<Event>) listener).accept(event);
        listeners.add(new Listener(type, call));
    }

    @Override
    public void register(Object target) {
        boolean statics = target instanceof Class<?>;
        Class<?> owner = statics ? (Class<?>) target : target.getClass();
        Object receiver = statics ? null : target;
        Set<String> seen = new HashSet<>();
        // Walk up the class chain so inherited listeners count; an override is taken once. A target
        // without listeners registers nothing (the mod registers its own instance so).
        for (Class<?> c = owner; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (!method.isAnnotationPresent(SubscribeEvent.class)) {
                    continue;
                }
                if (Modifier.isStatic(method.getModifiers()) != statics) {
                    continue;
                }
                Class<?>[] params = method.getParameterTypes();
                if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                    throw new IllegalArgumentException("@SubscribeEvent method " + method
                            + " must take exactly one event argument");
                }
                if (!seen.add(method.getName() + ":" + params[0].getName())) {
                    continue;
                }
                method.setAccessible(true);
                listeners.add(new Listener(params[0], event -> invoke(method, receiver, event)));
            }
        }
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException runtime) {
                throw runtime;
            }
            if (cause instanceof Error error) {
                throw error;
            }
            throw new RuntimeException(cause);
        }
    }

    @Override
    public String toString() {
        return "EventBus[" + name + "]";
    }
}
