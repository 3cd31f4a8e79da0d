/* Stand-in for the dorlevia.legendarysurvivaloverhaul.common.capabilities.thirst.ThirstCapability class of another mod, written from Legendary Additions' callers. */
package dorlevia.legendarysurvivaloverhaul.common.capabilities.thirst;

/** A player's hydration level. */
public class ThirstCapability {
    public static final int MAX_HYDRATION = 20;

    private int hydrationLevel = MAX_HYDRATION;
    private boolean dirty;

    public int getHydrationLevel() { return hydrationLevel; }

    public void setHydrationLevel(int level) { hydrationLevel = level; }

    public void setDirty() { dirty = true; }
}
