/*
 * NPC entity on AbstractGeoEntity that differs from the base class only by returning its own two
 * animation sounds from getAnimationSounds.
 */
package dorlevia.legendary_additions.entities.npc;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import dorlevia.legendary_additions.entities.AbstractGeoEntity;

public class Farmer4Entity extends AbstractGeoEntity {
    /**
     * One static immutable list serves every instance, pairing the idle2 and wave animations with
     * farmer4 sound locations.
     */
    private static final List<AnimationSound> SOUNDS = List.of(
            new AnimationSound("idle2", new ResourceLocation("legendary_additions", "farmer4_idle2"), 70, 9),
            new AnimationSound("wave", new ResourceLocation("legendary_additions", "farmer4_wave"), 50, 9)
    );

    public Farmer4Entity(EntityType<? extends Farmer4Entity> type, Level level) {
        super(type, level);
    }

    @Override
    protected List<AnimationSound> getAnimationSounds() {
        return SOUNDS;
    }
}
