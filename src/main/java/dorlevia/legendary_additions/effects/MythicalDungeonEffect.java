/*
 * Declares a harmful mob effect coloured 0x1A1A2E; its class body adds no behaviour beyond that
 * category and colour.
 */
package dorlevia.legendary_additions.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class MythicalDungeonEffect extends MobEffect {

    public MythicalDungeonEffect() {
        super(MobEffectCategory.HARMFUL, 0x1A1A2E);
    }
}
