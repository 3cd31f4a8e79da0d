/* Stand-in for the dorlevia.legendarysurvivaloverhaul.registry.MobEffectRegistry class of another mod, written from Legendary Additions' callers. */
package dorlevia.legendarysurvivaloverhaul.registry;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** The other mod's effects; filled only when that mod registers them on its bus. */
public class MobEffectRegistry {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "legendarysurvivaloverhaul");
    public static final RegistryObject<MobEffect> TEMPERATURE_IMMUNITY = MOB_EFFECTS.register("temperature_immunity",
            () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFFFFF) {});
}
