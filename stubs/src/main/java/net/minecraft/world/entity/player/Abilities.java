/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.player.Abilities (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity.player;

public class Abilities {
    /** flying */
    public boolean f_35935_;
    /** instabuild (creative) */
    public boolean f_35937_;
}
