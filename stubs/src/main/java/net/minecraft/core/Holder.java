/* Stand-in for Minecraft 1.20.1's net.minecraft.core.Holder (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.core;

/** A reference to a value (registered or direct). */
public interface Holder<T> {
    /** value */
    T m_203334_();

    /** is(key): only a registered holder has a key */
    default boolean m_203565_(net.minecraft.resources.ResourceKey<T> key) {
        return false;
    }

    /** A holder of a registry entry under its key. */
    record Reference<T>(net.minecraft.resources.ResourceKey<T> key, T value) implements Holder<T> {
        @Override
        public T m_203334_() {
            return value;
        }

        @Override
        public boolean m_203565_(net.minecraft.resources.ResourceKey<T> other) {
            return key.equals(other);
        }
    }

    /** direct */
    static <T> Holder<T> m_205709_(T value) {
        return () -> value;
    }
}
