/* Stand-in for Minecraft 1.20.1's net.minecraft.client.OptionInstance (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client;

/** One option's current value. */
public class OptionInstance<T> {
    private T value;

    public OptionInstance(T initial) { this.value = initial; }

    public T m_231551_() { return value; }

    public void m_231514_(T value) { this.value = value; }
}
