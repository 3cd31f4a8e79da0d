/* Stand-in for Forge 47's net.minecraftforge.client.model.geometry.IGeometryBakingContext, written from Legendary Additions' callers. */
package net.minecraftforge.client.model.geometry;

public interface IGeometryBakingContext {
}
