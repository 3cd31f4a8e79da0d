/* Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.ServerData (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.multiplayer;

/** A multiplayer server entry: its display name and address. */
public class ServerData {
    /** name */
    public String f_105362_;
    /** ip */
    public String f_105363_;

    public ServerData(String name, String ip) {
        this.f_105362_ = name;
        this.f_105363_ = ip;
    }
}
