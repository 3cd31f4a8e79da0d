/* Stand-in for Minecraft 1.20.1's net.minecraft.commands.CommandSource (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

/** Where a command's feedback goes. */
public interface CommandSource {
    /** sendSystemMessage */
    void m_213846_(Component message);
}
