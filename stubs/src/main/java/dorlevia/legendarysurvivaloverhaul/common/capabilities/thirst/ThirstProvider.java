/* Stand-in for the dorlevia.legendarysurvivaloverhaul.common.capabilities.thirst.ThirstProvider class of another mod, written from Legendary Additions' callers. */
package dorlevia.legendarysurvivaloverhaul.common.capabilities.thirst;

public class ThirstProvider {
}
