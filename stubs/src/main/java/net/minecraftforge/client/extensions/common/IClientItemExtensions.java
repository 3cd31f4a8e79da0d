/* Stand-in for Forge 47's net.minecraftforge.client.extensions.common.IClientItemExtensions, written from Legendary Additions' callers. */
package net.minecraftforge.client.extensions.common;

/** Client-side extras of an item. */
public interface IClientItemExtensions {
    default net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return null;
    }
}
