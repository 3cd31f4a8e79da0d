/*
 * NPC entity on AbstractGeoEntity whose only addition is a fixed list of sounds for its idle2 and
 * wave animations, returned via getAnimationSounds.
 */
package dorlevia.legendary_additions.entities.npc;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import dorlevia.legendary_additions.entities.AbstractGeoEntity;

public class RagpickerEntity extends AbstractGeoEntity {
    /**
     * Static and immutable via List.of, so all ragpicker instances share this single list of two
     * entries.
     */
    private static final List<AnimationSound> SOUNDS = List.of(
            new AnimationSound("idle2", new ResourceLocation("legendary_additions", "ragpicker_idle2"), 212, 9),
            new AnimationSound("wave", new ResourceLocation("legendary_additions", "ragpicker_wave"), 45, 9)
    );

    public RagpickerEntity(EntityType<? extends RagpickerEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected List<AnimationSound> getAnimationSounds() {
        return SOUNDS;
    }
}
