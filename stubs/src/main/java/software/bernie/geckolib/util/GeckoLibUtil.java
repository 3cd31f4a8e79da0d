/* Stand-in for GeckoLib 4's software.bernie.geckolib.util.GeckoLibUtil, written from Legendary Additions' callers. */
package software.bernie.geckolib.util;

public class GeckoLibUtil {
}
