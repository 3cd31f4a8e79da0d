/* Stand-in for Forge 47's net.minecraftforge.registries.RegisterEvent, written from Legendary Additions' callers. */
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/** Fired on the mod bus once per registry (ForgeRegistry.REGISTRIES order); listeners fill it. */
public class RegisterEvent extends Event {
    private final ForgeRegistry<?> registry;

    public RegisterEvent(ForgeRegistry<?> registry) {
        this.registry = registry;
    }

    public ForgeRegistry<?> getForgeRegistry() {
        return registry;
    }
}
