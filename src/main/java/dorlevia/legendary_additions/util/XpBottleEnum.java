package dorlevia.legendary_additions.util;

/**
 * Tiers of the throwable XP bottles. Each tier gives a random amount of experience between its
 * minimum and maximum, both inclusive.
 */
public enum XpBottleEnum {
    TINY(3, 11),
    COMMON(10, 25),
    RARE(25, 50),
    EPIC(50, 100),
    LEGENDARY(100, 200);

    private final int minXp;
    private final int maxXp;

    XpBottleEnum(int minXp, int maxXp) {
        this.minXp = minXp;
        this.maxXp = maxXp;
    }

    public int getMinXp() {
        return minXp;
    }

    public int getMaxXp() {
        return maxXp;
    }
}
