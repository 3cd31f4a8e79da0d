/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.cache.object.GeoBone, written from Legendary Additions' callers. */
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/** A bone of a baked model: its cubes, child bones and current rotation. */
public class GeoBone implements CoreGeoBone {
    private final String name;
    private final List<GeoCube> cubes = new ArrayList<>();
    private final List<GeoBone> children = new ArrayList<>();
    private float rotX;
    private float rotY;
    private boolean trackingMatrices;
    private final org.joml.Vector3d worldPosition = new org.joml.Vector3d();

    public GeoBone(String name) {
        this.name = name;
    }

    /** Asks the renderer to record where the bone is drawn. */
    public void setTrackingMatrices(boolean trackingMatrices) {
        this.trackingMatrices = trackingMatrices;
    }

    /** Where the bone was last drawn, in world space (kept while tracking matrices). */
    public org.joml.Vector3d getWorldPosition() {
        return worldPosition;
    }

    public List<GeoCube> getCubes() {
        return cubes;
    }

    public List<GeoBone> getChildBones() {
        return children;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public float getRotX() {
        return rotX;
    }

    @Override
    public float getRotY() {
        return rotY;
    }

    @Override
    public void setRotX(float value) {
        this.rotX = value;
    }

    @Override
    public void setRotY(float value) {
        this.rotY = value;
    }
}
