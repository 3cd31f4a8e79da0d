/*
 * After addDecoration stores a marker, a player marker of either off-map type is replaced in the
 * shadowed decoration map. The new marker is a plain player marker with the same id, position
 * bytes and name, and a rotation rebuilt from the angle passed in.
 */
package dorlevia.legendary_additions.mixin;

import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.maps.MapDecoration;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Converts off-map player decorations to regular on-map arrows.
 *
 * {@code require = 0} keeps the injection soft so a missed target becomes a no-op rather
 * than a mixin failure.
 */
@Mixin(MapItemSavedData.class)
public abstract class MapItemSavedDataMixin extends SavedData {

    @Shadow @Final private Map<String, MapDecoration> f_77894_;

    @Inject(method = "addDecoration", at = @At("RETURN"), require = 0)
    private void legendary_additions$offMapArrow(MapDecoration.Type constType, @Nullable LevelAccessor levelAccessor, String id,
                                                 double worldX, double worldZ, double rotation, @Nullable Component name, CallbackInfo ci) {
        // This reads back what addDecoration stored under this id; a null result means it stored
        // nothing, so there is nothing to replace.
        MapDecoration decoration = this.f_77894_.get(id);

        if (decoration == null) return;

        MapDecoration.Type type = decoration.m_77803_();

        if (type != MapDecoration.Type.PLAYER_OFF_MAP && type != MapDecoration.Type.PLAYER_OFF_LIMITS)
            return;

        // The angle is pushed 8 degrees away from zero and scaled to sixteenths of a turn, and the
        // byte cast truncates toward zero. For example, 90 gives 98 * 16 / 360 = 4.36, so 4, and
        // -90 gives -4.
        double rotationDiff = rotation + (rotation < 0 ? -8.0D : 8.0D);
        byte rot = (byte) (rotationDiff * 16.0D / 360.0D);

        // The position bytes come from the stored marker, so the arrow stays where addDecoration
        // placed it. The put replaces the entry under the same id.
        this.f_77894_.put(id, new MapDecoration(MapDecoration.Type.PLAYER, decoration.m_77804_(),
                decoration.m_77805_(), rot, name));

        // Marks the saved data as changed after the in-place replacement.
        this.m_77762_();
    }

}
