/* Stand-in for GeckoLib 4's software.bernie.geckolib.core.object.PlayState, written from Legendary Additions' callers. */
package software.bernie.geckolib.core.object;

public class PlayState {
}
