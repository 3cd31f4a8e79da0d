/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.core.animatable.model.CoreGeoBone, written from Legendary Additions' callers. */
package software.bernie.geckolib.core.animatable.model;

/** A bone's rotation (radians) as the animation processor sees it. */
public interface CoreGeoBone {
    String getName();

    float getRotX();

    float getRotY();

    void setRotX(float value);

    void setRotY(float value);
}
