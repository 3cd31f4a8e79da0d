/* Stand-in for Minecraft 1.20.1's net.minecraft.core.Holder (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.core;

/** A reference to a value (registered or direct). */
public interface Holder<T> {
    /** value */
    T m_203334_();

    /** direct */
    static <T> Holder<T> m_205709_(T value) {
        return () -> value;
    }
}
