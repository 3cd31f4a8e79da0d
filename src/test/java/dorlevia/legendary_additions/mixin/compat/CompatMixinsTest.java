/*
 * Calls two hooks into other mods through reflection on fresh mixin instances and checks their
 * results: one rescales a music fade factor, the other reduces an item set.
 */
package dorlevia.legendary_additions.mixin.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Hooks into other mods, called as the Mixin runtime calls them in their targets. */
class CompatMixinsTest {

    /** Biome Music's fade factor is rescaled against the music slider (full here) past its 0.1 floor. */
    @Test
    void biomeMusicFadeIsRescaledAboveTheFloor() throws Exception {
        // With the slider full, 0.55 maps to (0.55 - 0.1) / 0.9 = 0.5. 0.05 is under the floor and
        // gives 0, and 1 stays 1.
        assertEquals(0.5F, fade(0.55F), 1.0E-6F);
        assertEquals(0.0F, fade(0.05F));
        assertEquals(1.0F, fade(1.0F));
    }

    private static float fade(float volume) throws Exception {
        Method hook = BiomeMusicSoundEngineMixin.class.getDeclaredMethod("legendary_additions$fixFadeFactor", float.class, SoundSource.class, float.class);
        hook.setAccessible(true);
        return (float) hook.invoke(new BiomeMusicSoundEngineMixin(), volume, SoundSource.MUSIC, volume);
    }

    @Test
    void jeiItemFinderKeepsOneImbueableItem() throws Exception {
        // An anonymous subclass makes the mixin instantiable, and the test sets and reads its
        // imbueable field directly.
        IronsJeiItemFinderMixin finder = new IronsJeiItemFinderMixin() { };
        Method hook = IronsJeiItemFinderMixin.class.getDeclaredMethod("legendary_additions$collapseImbueable", CallbackInfo.class);
        hook.setAccessible(true);
        // Of the two items only the second is kept, and an empty set stays empty without failing.
        finder.imbueable = new HashSet<>(List.of(Items.f_41952_, Items.f_42383_));
        hook.invoke(finder, new CallbackInfo("<init>", false));
        assertEquals(Set.of(Items.f_42383_), finder.imbueable);

        finder.imbueable = new HashSet<>();
        hook.invoke(finder, new CallbackInfo("<init>", false));
        assertEquals(Set.of(), finder.imbueable);
    }
}
