/* Stand-in for Forge 47's net.minecraftforge.fml.DistExecutor, written from Legendary Additions' callers. */
package net.minecraftforge.fml;

public class DistExecutor {
}
