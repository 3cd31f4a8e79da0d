/* Stand-in for Forge 47's net.minecraftforge.client.extensions.common.IClientItemExtensions, written from Legendary Additions' callers. */
package net.minecraftforge.client.extensions.common;

public class IClientItemExtensions {
}
