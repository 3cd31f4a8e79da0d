/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.block.model.ItemOverrides (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer.block.model;

public class ItemOverrides {
    /** EMPTY */
    public static final ItemOverrides f_111734_ = new ItemOverrides();
}
