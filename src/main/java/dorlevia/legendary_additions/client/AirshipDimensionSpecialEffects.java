package dorlevia.legendary_additions.client;

import net.minecraft.client.renderer.DimensionSpecialEffects;
import net.minecraft.world.phys.Vec3;

/**
 * Client visual effects for the Airship dimension: no clouds, a normal sky,
 * slightly darkened fog colour and no thick fog.
 */
public class AirshipDimensionSpecialEffects extends DimensionSpecialEffects {
    public AirshipDimensionSpecialEffects() {
        super(Float.NaN, true, SkyType.NORMAL, false, false);
    }

    /**
     * Maps brightness 0 to 0.06 and 1 to 1.0; for example, 0.5 gives 0.53, so fog keeps 6% of its
     * colour.
     */
    @Override
    public Vec3 m_5927_(Vec3 fogColor, float brightness) {
        // Scale the fog colour with brightness, never fully dark.
        return fogColor.m_82490_(brightness * 0.94f + 0.06f);
    }

    @Override
    public boolean m_5781_(int x, int y) {
        // No thick fog anywhere.
        return false;
    }
}
