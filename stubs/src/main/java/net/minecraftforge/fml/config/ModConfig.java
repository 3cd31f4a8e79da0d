/* Stand-in for Forge 47's net.minecraftforge.fml.config.ModConfig, written from Legendary Additions' callers. */
package net.minecraftforge.fml.config;

public class ModConfig {
}
