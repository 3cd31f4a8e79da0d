/* Stand-in for Minecraft 1.20.1's net.minecraft.client.model.geom.ModelLayerLocation (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.model.geom;

public class ModelLayerLocation {
}
