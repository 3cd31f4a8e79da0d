/* Stand-in for Forge 47's net.minecraftforge.common.capabilities.Capability, written from Legendary Additions' callers. */
package net.minecraftforge.common.capabilities;

/** The handle of one capability kind, one per type name (see CapabilityManager). */
public final class Capability<T> {
    private final String name;

    Capability(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
