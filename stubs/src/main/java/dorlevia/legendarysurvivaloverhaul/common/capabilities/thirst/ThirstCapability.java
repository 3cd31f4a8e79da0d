/* Stand-in for the dorlevia.legendarysurvivaloverhaul.common.capabilities.thirst.ThirstCapability class of another mod, written from Legendary Additions' callers. */
package dorlevia.legendarysurvivaloverhaul.common.capabilities.thirst;

public class ThirstCapability {
}
