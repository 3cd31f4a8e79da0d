/* Stand-in for Minecraft 1.20.1's net.minecraft.advancements.CriteriaTriggers (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.advancements;

import net.minecraft.advancements.critereon.UsedTotemTrigger;

public class CriteriaTriggers {
    /** USED_TOTEM */
    public static final UsedTotemTrigger f_10551_ = new UsedTotemTrigger();
}
