/* Stand-in for the dorlevia.legendarysurvivaloverhaul.registry.MobEffectRegistry class of another mod, written from Legendary Additions' callers. */
package dorlevia.legendarysurvivaloverhaul.registry;

public class MobEffectRegistry {
}
