/* Stand-in for GeckoLib 4's software.bernie.geckolib.core.animation.AnimatableManager, written from Legendary Additions' callers. */
package software.bernie.geckolib.core.animation;

public class AnimatableManager {
}
