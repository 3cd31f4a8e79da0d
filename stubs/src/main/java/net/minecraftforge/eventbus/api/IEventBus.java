/* Stand-in for Forge 47's net.minecraftforge.eventbus.api.IEventBus, written from Legendary Additions' callers. */
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** A listener whose event type is read from the lambda or method reference itself. */
    interface Listener<T extends Event> extends Consumer<T>, java.io.Serializable {}

    <T extends Event> void addListener(Listener<T> consumer);

    <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer);

    /** A class subscribes its static @SubscribeEvent methods, an object its instance ones. */
    void register(Object target);

    /** @return whether the event ended canceled */
    boolean post(Event event);
}
