/* Stand-in for Minecraft 1.20.1's net.minecraft.client.resources.model.ModelBaker (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.resources.model;

public interface ModelBaker {
}
