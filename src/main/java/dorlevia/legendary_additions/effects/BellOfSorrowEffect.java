/*
 * Defines a harmful mob effect whose colour is 0x3B2F4A; it adds no behaviour of its own.
 */
package dorlevia.legendary_additions.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class BellOfSorrowEffect extends MobEffect {
    public BellOfSorrowEffect() {
        super(MobEffectCategory.HARMFUL, 0x3B2F4A);
    }
}
