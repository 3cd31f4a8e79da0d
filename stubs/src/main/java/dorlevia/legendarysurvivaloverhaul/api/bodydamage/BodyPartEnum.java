/* Stand-in for the dorlevia.legendarysurvivaloverhaul.api.bodydamage.BodyPartEnum class of another mod, written from Legendary Additions' callers. */
package dorlevia.legendarysurvivaloverhaul.api.bodydamage;

public class BodyPartEnum {
}
