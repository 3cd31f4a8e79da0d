/* Stand-in for Minecraft 1.20.1's net.minecraft.world.food.FoodProperties (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.food;

public class FoodProperties {
}
