/* Stand-in for GeckoLib 4 (Minecraft 1.20.1)'s software.bernie.geckolib.cache.object.BakedGeoModel, written from Legendary Additions' callers. */
package software.bernie.geckolib.cache.object;

import java.util.List;

/** A model file baked into bones. */
public record BakedGeoModel(List<GeoBone> topLevelBones) {
    /** getBone: the bone of that name anywhere in the tree. */
    public java.util.Optional<GeoBone> getBone(String name) {
        java.util.Deque<GeoBone> open = new java.util.ArrayDeque<>(topLevelBones);
        while (!open.isEmpty()) {
            GeoBone bone = open.pop();
            if (bone.getName().equals(name)) return java.util.Optional.of(bone);
            open.addAll(bone.getChildBones());
        }
        return java.util.Optional.empty();
    }
}
