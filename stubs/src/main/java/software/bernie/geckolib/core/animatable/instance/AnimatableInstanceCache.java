/* Stand-in for GeckoLib 4's software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache, written from Legendary Additions' callers. */
package software.bernie.geckolib.core.animatable.instance;

public class AnimatableInstanceCache {
}
