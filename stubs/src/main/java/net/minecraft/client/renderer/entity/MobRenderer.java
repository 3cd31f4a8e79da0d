/* Stand-in for Minecraft 1.20.1's net.minecraft.client.renderer.entity.MobRenderer (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.renderer.entity;

public class MobRenderer<T, U> {
}
