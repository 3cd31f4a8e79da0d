/* Stand-in for GeckoLib 4's software.bernie.geckolib.util.ClientUtils, written from Legendary Additions' callers. */
package software.bernie.geckolib.util;

public class ClientUtils {
}
