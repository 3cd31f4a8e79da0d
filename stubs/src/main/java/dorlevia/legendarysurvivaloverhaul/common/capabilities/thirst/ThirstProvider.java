/* Stand-in for the dorlevia.legendarysurvivaloverhaul.common.capabilities.thirst.ThirstProvider class of another mod, written from Legendary Additions' callers. */
package dorlevia.legendarysurvivaloverhaul.common.capabilities.thirst;

import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

public class ThirstProvider {
    public static final Capability<ThirstCapability> THIRST_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});
}
