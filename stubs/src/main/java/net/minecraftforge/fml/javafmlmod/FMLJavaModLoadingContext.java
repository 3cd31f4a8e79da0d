/* Stand-in for Forge 47's net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext, written from Legendary Additions' callers. */
package net.minecraftforge.fml.javafmlmod;

public class FMLJavaModLoadingContext {
}
