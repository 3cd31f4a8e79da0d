/* Stand-in for Minecraft 1.20.1's net.minecraft.stats.Stats (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public class Stats {
    /** CUSTOM */
    public static final StatType<net.minecraft.resources.ResourceLocation> f_12988_ = new StatType<>();

    /** PLAY_TIME */
    public static final net.minecraft.resources.ResourceLocation f_144255_ = new net.minecraft.resources.ResourceLocation("play_time");

    /** ITEM_USED */
    public static final StatType<Item> f_12982_ = new StatType<>();
}
