/* Stand-in for Forge 47's net.minecraftforge.client.model.data.ModelData, written from Legendary Additions' callers. */
package net.minecraftforge.client.model.data;

public class ModelData {
}
