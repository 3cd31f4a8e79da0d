/* Stand-in for Forge 47's net.minecraftforge.entity.PartEntity, written from Legendary Additions' callers. */
package net.minecraftforge.entity;

public class PartEntity<T> {
}
