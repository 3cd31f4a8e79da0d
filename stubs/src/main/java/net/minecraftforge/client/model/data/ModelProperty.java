/* Stand-in for Forge 47's net.minecraftforge.client.model.data.ModelProperty, written from Legendary Additions' callers. */
package net.minecraftforge.client.model.data;

/** A key of model data. */
public class ModelProperty<T> {
}
