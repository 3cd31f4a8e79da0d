/* Stand-in for the dorlevia.legendarysurvivaloverhaul.api.bodydamage.BodyPartEnum class of another mod, written from Legendary Additions' callers. */
package dorlevia.legendarysurvivaloverhaul.api.bodydamage;

public enum BodyPartEnum {
    HEAD,
    CHEST,
    LEFT_ARM,
    RIGHT_ARM,
    LEFT_LEG,
    RIGHT_LEG,
    LEFT_FOOT,
    RIGHT_FOOT
}
