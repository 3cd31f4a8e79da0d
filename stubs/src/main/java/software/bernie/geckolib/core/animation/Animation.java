/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.core.animation.Animation, written from Legendary Additions' callers. */
package software.bernie.geckolib.core.animation;

/** An animation of a model; only its loop kinds are named here. */
public class Animation {
    public enum LoopType {
        DEFAULT, PLAY_ONCE, HOLD_ON_LAST_FRAME, LOOP
    }
}
