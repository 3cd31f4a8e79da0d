/*
 * Registers the mod's single creative tab through a deferred register that takes effect once
 * register hands it the mod event bus. The tab's icon and contents are suppliers, read only when
 * the game builds or shows the tab, so they can call get() on items that ItemRegistry registers
 * elsewhere during startup.
 */
package dorlevia.legendary_additions.registry;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class CreativeTabRegistry {
    /**
     * With no namespace the ResourceLocation resolves to minecraft:creative_mode_tab, the vanilla
     * creative tab registry, while the tab itself goes under legendary_additions.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(new ResourceLocation("creative_mode_tab"), "legendary_additions");

    /**
     * Lists every item of ItemRegistry in registration order, block items included.
     */
    public static final RegistryObject<CreativeModeTab> LEGENDARY_ADDITIONS = CREATIVE_MODE_TABS.register("legendary_additions",
            () -> CreativeModeTab.m_257815_()
                    .m_257941_(Component.m_237115_("itemGroup.legendary_additions"))
                    .m_257737_(() -> new ItemStack(ItemRegistry.EXPERIENCE_TABLET.get()))
                    .m_257501_((parameters, output) -> ItemRegistry.ITEMS.getEntries().forEach(item -> output.m_246326_(item.get())))
                    .m_257652_());

    /**
     * Call once with the mod event bus; the tab is only created when the creative tab registry
     * event fires, after which LEGENDARY_ADDITIONS.get() returns it.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
