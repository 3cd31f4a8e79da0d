/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.storage.WorldData (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.storage;

public interface WorldData {
    /** getLevelName */
    String m_5462_();
}
