/* Stand-in for Forge 47's net.minecraftforge.registries.RegistryObject, written from Legendary Additions' callers. */
package net.minecraftforge.registries;

public class RegistryObject<T> {
}
