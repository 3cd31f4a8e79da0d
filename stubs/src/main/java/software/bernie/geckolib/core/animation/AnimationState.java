/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.core.animation.AnimationState, written from Legendary Additions' callers. */
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

/** What a controller's handler is given each time it is asked for an animation. */
public class AnimationState<T extends GeoAnimatable> {
    private final java.util.Map<software.bernie.geckolib.core.object.DataTicket<?>, Object> extraData = new java.util.HashMap<>();

    /** getData: what the renderer attached under the ticket, or null. */
    @SuppressWarnings("unchecked")
    public <D> D getData(software.bernie.geckolib.core.object.DataTicket<D> ticket) {
        return (D) extraData.get(ticket);
    }

    private final AnimationController<T> controller;

    public AnimationState(AnimationController<T> controller) {
        this.controller = controller;
    }

    public AnimationController<T> getController() {
        return controller;
    }

    /** Sets the animation on the controller and keeps playing. */
    public PlayState setAndContinue(RawAnimation animation) {
        controller.setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
