/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.material.MapColor (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.material;

/** A colour on maps; the constants are the game's, shown by nothing here. */
public class MapColor {
    public static final MapColor f_283757_ = new MapColor();
    public static final MapColor f_283824_ = new MapColor();
    public static final MapColor f_283825_ = new MapColor();
    public static final MapColor f_283889_ = new MapColor();
    public static final MapColor f_283906_ = new MapColor();
    public static final MapColor f_283947_ = new MapColor();
}
