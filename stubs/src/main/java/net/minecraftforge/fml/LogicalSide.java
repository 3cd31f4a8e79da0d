/* Stand-in for Forge 47's net.minecraftforge.fml.LogicalSide (SRG member names), written from Legendary Additions' callers. */
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;

    public boolean isClient() { return this == CLIENT; }

    public boolean isServer() { return this == SERVER; }
}
