/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.GameRules (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/** One world's rule values, made fresh from every rule registered so far. */
public class GameRules {
    /**
     * Rule types sit in one static registry, and each instance copies fresh defaults from every
     * type registered before it was built.
     */
    private static final Map<Key<?>, Type<?>> TYPES = new LinkedHashMap<>();

    private final Map<Key<?>, Value<?>> rules = new LinkedHashMap<>();

    /** RULE_KEEPINVENTORY */
    public static final Key<BooleanValue> f_46133_ = m_46189_("keepInventory", Category.PLAYER, BooleanValue.m_46250_(false));
    /** RULE_DAYLIGHT */
    public static final Key<BooleanValue> f_46140_ = m_46189_("doDaylightCycle", Category.UPDATES, BooleanValue.m_46250_(true));
    /** RULE_RANDOMTICKING */
    public static final Key<IntegerValue> f_46143_ = m_46189_("randomTickSpeed", Category.UPDATES, IntegerValue.m_46312_(3));
    /** RULE_WEATHER_CYCLE */
    public static final Key<BooleanValue> f_46150_ = m_46189_("doWeatherCycle", Category.UPDATES, BooleanValue.m_46250_(true));

    public GameRules() {
        TYPES.forEach((key, type) -> rules.put(key, type.factory.get()));
    }

    /** register */
    public static synchronized <T extends Value<T>> Key<T> m_46189_(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name);
        if (TYPES.putIfAbsent(key, type) != null)
            throw new IllegalStateException("Duplicate game rule registration for " + name);
        return key;
    }

    /** getRule */
    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T m_46170_(Key<T> key) {
        return (T) rules.get(key);
    }

    /** createTag: each rule's value as text, as level.dat keeps them. */
    public net.minecraft.nbt.CompoundTag m_46163_() {
        net.minecraft.nbt.CompoundTag tag = new net.minecraft.nbt.CompoundTag();
        rules.forEach((key, value) -> tag.m_128359_(key.id, value.m_5831_()));
        return tag;
    }

    /** Stand-in for loading level.dat's rules: values saved by {@link #m_46163_}. */
    public void load(net.minecraft.nbt.CompoundTag tag) {
        rules.forEach((key, value) -> {
            if (tag.m_128441_(key.id)) value.m_7377_(tag.m_128461_(key.id));
        });
    }

    /** getBoolean */
    public boolean m_46207_(Key<BooleanValue> key) {
        return m_46170_(key).value;
    }

    public static final class Key<T extends Value<T>> {
        private final String id;

        Key(String id) {
            this.id = id;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Key<?> k && k.id.equals(id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }

    public enum Category { PLAYER, MOBS, SPAWNING, DROPS, UPDATES, CHAT, MISC }

    public static class Type<T extends Value<T>> {
        private final Supplier<T> factory;

        Type(Supplier<T> factory) {
            this.factory = factory;
        }
    }

    public abstract static class Value<T extends Value<T>> {
        /** serialize */
        protected abstract String m_5831_();

        /** deserialize */
        protected abstract void m_7377_(String text);
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        BooleanValue(boolean value) {
            this.value = value;
        }

        /** create */
        public static Type<BooleanValue> m_46250_(boolean defaultValue) {
            return new Type<>(() -> new BooleanValue(defaultValue));
        }

        /** set(value, server) */
        public void m_46246_(boolean value, net.minecraft.server.MinecraftServer server) {
            // The server argument is ignored in this stub, so no change callback runs, unlike
            // Minecraft, whose set notifies the rule's listener through the server.
            this.value = value;
        }

        @Override
        protected String m_5831_() {
            return Boolean.toString(value);
        }

        @Override
        protected void m_7377_(String text) {
            value = Boolean.parseBoolean(text);
        }
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;

        IntegerValue(int value) {
            this.value = value;
        }

        /** create */
        public static Type<IntegerValue> m_46312_(int defaultValue) {
            return new Type<>(() -> new IntegerValue(defaultValue));
        }

        /** set(value, server) */
        public void m_151489_(int value, net.minecraft.server.MinecraftServer server) {
            // The server argument is ignored here too, so setting an integer rule fires no change
            // callback, unlike Minecraft.
            this.value = value;
        }

        @Override
        protected String m_5831_() {
            return Integer.toString(value);
        }

        @Override
        protected void m_7377_(String text) {
            try {
                value = Integer.parseInt(text);
            } catch (NumberFormatException ignored) {
                // a malformed value keeps the current one, as the game does
            }
        }
    }
}
