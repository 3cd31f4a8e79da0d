/* Stand-in for Forge 47's net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent, written from Legendary Additions' callers. */
package net.minecraftforge.common.capabilities;

import net.minecraftforge.eventbus.api.Event;

/** Fired once on the mod bus; mods name their capability types here. */
public class RegisterCapabilitiesEvent extends Event {
    /** Capabilities resolve by type name alone here, so naming one changes nothing. */
    public <T> void register(Class<T> type) {
    }
}
