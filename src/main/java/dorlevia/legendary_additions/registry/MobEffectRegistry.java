/*
 * Collects two mob effects in a deferred register under the "legendary_additions" namespace, each
 * built by its constructor when registration runs.
 */
package dorlevia.legendary_additions.registry;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import dorlevia.legendary_additions.effects.BellOfSorrowEffect;
import dorlevia.legendary_additions.effects.MythicalDungeonEffect;

public class MobEffectRegistry {

    /**
     * Entries are only queued here; the register must be attached to the mod event bus before the
     * RegistryObject fields below can resolve.
     */
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "legendary_additions");

    /**
     * Registers the effect with the ID legendary_additions:mythical_dungeon.
     */
    public static final RegistryObject<MobEffect> MYTHICAL_DUNGEON = MOB_EFFECTS.register("mythical_dungeon", MythicalDungeonEffect::new);
    public static final RegistryObject<MobEffect> BELL_OF_SORROW = MOB_EFFECTS.register("bell_of_sorrow", BellOfSorrowEffect::new);
}
