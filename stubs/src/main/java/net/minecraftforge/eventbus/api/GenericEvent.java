/* Stand-in for Forge 47's net.minecraftforge.eventbus.api.GenericEvent (SRG member names), written from Legendary Additions' callers. */
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

/** An event whose listeners are picked by its type argument too (a listener for X<Foo> hears only X of Foo). */
public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) { this.type = type; }

    public Type getGenericType() { return type; }
}
