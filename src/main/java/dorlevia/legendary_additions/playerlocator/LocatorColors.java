package dorlevia.legendary_additions.playerlocator;

import java.awt.Color;
import java.util.Random;
import java.util.UUID;

/**
 * Generates a stable colour per player UUID. The hue is taken from a seeded random sequence so the same
 * player always shows up in the same colour.
 */
public final class LocatorColors {

    private LocatorColors() {}

    public static int forUuid(UUID uuid) {
        // Equal UUIDs give equal seeds, and java.util.Random's sequence is fixed per seed, so the
        // colour is the same across runs. Different UUIDs can still share a seed.
        long seed = uuid.getMostSignificantBits() ^ uuid.getLeastSignificantBits();
        Random rng = new Random(seed);
        float hue = rng.nextFloat();
        // Keep saturation/value strong so the colour stays vivid.
        float saturation = 0.5F + rng.nextFloat() * 0.4F;
        float brightness = 0.8F + rng.nextFloat() * 0.2F;
        // The mask clears the alpha byte that HSBtoRGB sets, leaving 0xRRGGBB like DEATH_COLOR.
        return Color.HSBtoRGB(hue, saturation, brightness) & 0x00FFFFFF;
    }
}
