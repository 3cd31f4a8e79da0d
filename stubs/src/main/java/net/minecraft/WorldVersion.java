/* Stand-in for Minecraft 1.20.1's net.minecraft.WorldVersion (SRG member names), written from Legendary Additions' callers. */
package net.minecraft;

import net.minecraft.world.level.storage.DataVersion;

public interface WorldVersion {
    /** getDataVersion */
    DataVersion m_183476_();
}
