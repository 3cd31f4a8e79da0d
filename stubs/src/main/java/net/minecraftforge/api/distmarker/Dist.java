/* Stand-in for Forge 47's net.minecraftforge.api.distmarker.Dist, written from Legendary Additions' callers. */
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
