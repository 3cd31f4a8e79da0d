/* Stand-in for Forge 47's net.minecraftforge.eventbus.EventBus (SRG member names), written from Legendary Additions' callers. */
package net.minecraftforge.eventbus;

import java.lang.invoke.SerializedLambda;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Dispatches each posted event to the listeners of its type, by priority. */
public class EventBus implements IEventBus {
    private record Entry(EventPriority priority, boolean receiveCanceled, Class<?> type, Type generic, Consumer<Event> call) {}

    private final List<Entry> listeners = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Listener<T> consumer) {
        addListener(EventPriority.NORMAL, false, (Class<T>) eventTypeOf(consumer), consumer);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        // Forge throws here for a GenericEvent type; this stub accepts one with no generic filter,
        // so the listener gets every generic variant.
        add(new Entry(priority, receiveCanceled, eventType, null, e -> consumer.accept((T) e)));
    }

    private synchronized void add(Entry entry) {
        listeners.add(entry);
        listeners.sort(Comparator.comparing(Entry::priority));
    }

    @Override
    public void register(Object target) {
        // Forge ignores a target that is already registered; here registering it again adds its
        // listeners again, so each fires twice per event.
        boolean statics = target instanceof Class<?>;
        Class<?> owner = statics ? (Class<?>) target : target.getClass();
        for (Method m : owner.getMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != statics)
                continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + m);
            Type param = m.getGenericParameterTypes()[0];
            Type generic = param instanceof ParameterizedType p && GenericEvent.class.isAssignableFrom(m.getParameterTypes()[0])
                    ? p.getActualTypeArguments()[0] : null;
            if (generic instanceof ParameterizedType p)
                generic = p.getRawType();
            Object self = statics ? null : target;
            add(new Entry(sub.priority(), sub.receiveCanceled(), m.getParameterTypes()[0], generic, e -> {
                try {
                    m.invoke(self, e);
                } catch (ReflectiveOperationException ex) {
                    Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                    if (cause instanceof RuntimeException r) throw r;
                    if (cause instanceof Error err) throw err;
                    throw new RuntimeException(cause);
                }
            }));
        }
    }

    @Override
    public boolean post(Event event) {
        List<Entry> snapshot;
        synchronized (this) {
            snapshot = List.copyOf(listeners);
        }
        for (Entry l : snapshot) {
            if (!l.type().isInstance(event) || (event.isCanceled() && !l.receiveCanceled()))
                continue;
            if (l.generic() != null && !(event instanceof GenericEvent<?> g && l.generic().equals(g.getGenericType())))
                continue;
            l.call().accept(event);
        }
        return event.isCanceled();
    }

    /** Reads the event class a lambda or method reference was compiled against. */
    private static Class<?> eventTypeOf(Listener<?> consumer) {
        try {
            Method replace = consumer.getClass().getDeclaredMethod("writeReplace");
            replace.setAccessible(true);
            SerializedLambda lambda = (SerializedLambda) replace.invoke(consumer);
            String sig = lambda.getInstantiatedMethodType();
            String name = sig.substring(sig.indexOf("(L") + 2, sig.indexOf(';')).replace('/', '.');
            return Class.forName(name, false, consumer.getClass().getClassLoader());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot tell the event type of " + consumer, e);
        }
    }
}
