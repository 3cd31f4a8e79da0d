/* Stand-in for Forge 47's net.minecraftforge.client.model.IDynamicBakedModel, written from Legendary Additions' callers. */
package net.minecraftforge.client.model;

public interface IDynamicBakedModel {
}
