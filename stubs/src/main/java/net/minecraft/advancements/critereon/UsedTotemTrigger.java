/* Stand-in for Minecraft 1.20.1's net.minecraft.advancements.critereon.UsedTotemTrigger (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.advancements.critereon;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** Advancements are not run in the stand-in, so a trigger changes nothing. */
public class UsedTotemTrigger {
    /** trigger */
    public void m_74431_(ServerPlayer player, ItemStack totem) {
    }
}
