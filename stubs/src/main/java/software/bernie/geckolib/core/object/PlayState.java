/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.core.object.PlayState, written from Legendary Additions' callers. */
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE, STOP
}
