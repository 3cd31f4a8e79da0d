/* Stand-in for Forge 47's net.minecraftforge.registries.ForgeRegistries, written from Legendary Additions' callers. */
package net.minecraftforge.registries;

public class ForgeRegistries {
}
