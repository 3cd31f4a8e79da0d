/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.core.keyframe.event.data.ParticleKeyframeData, written from Legendary Additions' callers. */
package software.bernie.geckolib.core.keyframe.event.data;

/** A particle keyframe's effect name, locator bone and script, as written in the animation file. */
public class ParticleKeyframeData {
    private final String effect;
    private final String locator;
    private final String script;

    public ParticleKeyframeData(String effect, String locator, String script) {
        this.effect = effect;
        this.locator = locator;
        this.script = script;
    }

    public String getEffect() {
        return effect;
    }

    public String getLocator() {
        return locator;
    }

    public String script() {
        return script;
    }
}
