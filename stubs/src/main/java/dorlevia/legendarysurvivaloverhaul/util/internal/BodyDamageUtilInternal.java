/* Stand-in for the dorlevia.legendarysurvivaloverhaul.util.internal.BodyDamageUtilInternal class of another mod, written from Legendary Additions' callers. */
package dorlevia.legendarysurvivaloverhaul.util.internal;

public class BodyDamageUtilInternal {
}
