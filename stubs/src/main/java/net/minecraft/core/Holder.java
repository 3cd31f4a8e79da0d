/* Stand-in for Minecraft 1.20.1's net.minecraft.core.Holder (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.core;

public class Holder<T> {
}
