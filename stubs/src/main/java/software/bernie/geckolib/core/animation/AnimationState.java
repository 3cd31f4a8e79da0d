/* Stand-in for GeckoLib 4's software.bernie.geckolib.core.animation.AnimationState, written from Legendary Additions' callers. */
package software.bernie.geckolib.core.animation;

public class AnimationState<T> {
}
