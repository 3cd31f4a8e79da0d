/* Stand-in for Forge 47's net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent, written from Legendary Additions' callers. */
package net.minecraftforge.common.capabilities;

public class RegisterCapabilitiesEvent {
}
