/* Stand-in for Minecraft 1.20.1's net.minecraft.world.food.FoodData (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.food;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    /** setFoodLevel */
    public void m_38705_(int level) { foodLevel = level; }

    /** setSaturation */
    public void m_38717_(float saturation) { saturationLevel = saturation; }
}
