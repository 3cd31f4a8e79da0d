/* Stand-in for Minecraft 1.20.1's net.minecraft.world.effect.MobEffectCategory (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL
}
