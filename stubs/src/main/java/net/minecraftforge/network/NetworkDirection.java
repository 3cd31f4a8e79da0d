/* Stand-in for Forge 47's net.minecraftforge.network.NetworkDirection, written from Legendary Additions' callers. */
package net.minecraftforge.network;

public enum NetworkDirection { PLAY_TO_SERVER, PLAY_TO_CLIENT }
