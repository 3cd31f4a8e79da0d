/*
 * GeckoLib entity model that repairs negatively sized cubes the first time each baked model
 * instance is fetched and turns the head bone by the entity's look direction. getBakedModel runs
 * the repair once per instance, recursing through all bones; setCustomAnimations then adds head
 * pitch and yaw to the "head" bone after the base animations.
 */
package dorlevia.legendary_additions.entities.render;

import com.google.common.collect.MapMaker;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoVertex;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class TrackingGeoModel<T extends GeoAnimatable> extends DefaultedEntityGeoModel<T> {

    public static final String HEAD_BONE = "head";

    // Baked models whose inverted cubes have already been corrected
    private static final Set<BakedGeoModel> NORMALS_FIXED = Collections.newSetFromMap(
            new MapMaker().weakKeys().makeMap());

    public TrackingGeoModel(ResourceLocation assetSubpath) {
        super(assetSubpath);
    }

    @Override
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        BakedGeoModel model = super.getBakedModel(location);

        // add returns false for an instance already present, so each model is corrected once; a
        // second pass would flip normals back. Weak keys let discarded models leave the set.
        if (model != null && NORMALS_FIXED.add(model)) {
            fixInvertedCubes(model.topLevelBones());
        }

        return model;
    }

    // Flips normals of cubes with negative size and reverses vertex winding when an odd number of axes is inverted
    private static void fixInvertedCubes(List<GeoBone> bones) {
        for (GeoBone bone : bones) {
            for (var cube : bone.getCubes()) {
                var size = cube.size();

                float signX = (size.f_82479_ < 0d) ? -1f : 1f;
                float signY = (size.f_82480_ < 0d) ? -1f : 1f;
                float signZ = (size.f_82481_ < 0d) ? -1f : 1f;

                if (signX > 0f && signY > 0f && signZ > 0f)
                    continue;

                // Winding flips only for an odd count of negative axes: size (-2, 3, 4) gives -1,
                // so normals become (-nx, ny, nz) and vertices reverse; (-2, -3, 4) gives +1,
                // flipping x and y normals but keeping winding.
                boolean mirrored = (signX * signY * signZ) < 0f;

                for (var quad : cube.quads()) {
                    if (quad == null)
                        continue;

                    quad.normal().mul(signX, signY, signZ);

                    if (mirrored)
                        reverse(quad.vertices());
                }
            }

            // Recurses so child bones at any depth are corrected after their parent's cubes.
            fixInvertedCubes(bone.getChildBones());
        }
    }

    private static void reverse(GeoVertex[] vertices) {
        // Four vertices swap 0 with 3 and 1 with 2; an odd-length array keeps its centre.
        for (int i = 0, j = vertices.length - 1; i < j; i++, j--) {
            GeoVertex swap = vertices[i];

            vertices[i] = vertices[j];
            vertices[j] = swap;
        }
    }

    @Override
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        if (animationState == null)
            return;

        // A missing state, head bone or model data ends the method with only the base animations
        // applied.
        CoreGeoBone head = getAnimationProcessor().getBone(TrackingGeoModel.HEAD_BONE);

        if (head == null)
            return;

        EntityModelData data = animationState.getData(DataTickets.ENTITY_MODEL_DATA);

        if (data == null)
            return;

        // Degrees to radians
        head.setRotX(head.getRotX() + data.headPitch() * 0.017453292F);
        // Added to the animated rotation rather than replacing it; 90 degrees of yaw adds about
        // 1.5708.
        head.setRotY(head.getRotY() + data.netHeadYaw() * 0.017453292F);
    }
}
