/* Stand-in for GeckoLib 4's software.bernie.geckolib.core.animatable.model.CoreGeoBone, written from Legendary Additions' callers. */
package software.bernie.geckolib.core.animatable.model;

public class CoreGeoBone {
}
