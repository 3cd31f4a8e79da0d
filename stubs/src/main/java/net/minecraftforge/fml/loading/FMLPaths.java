/* Stand-in for Forge 47's net.minecraftforge.fml.loading.FMLPaths, written from Legendary Additions' callers. */
package net.minecraftforge.fml.loading;

public class FMLPaths {
}
