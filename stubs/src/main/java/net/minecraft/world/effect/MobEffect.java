/* Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffect (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.effect;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }
}
