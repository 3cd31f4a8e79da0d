/*
 * Checks that StackableItemsHandler, once subscribed to a bus, changes f_41370_ during common
 * setup. The registered music_disc_13, which was built with m_41487_(1), must read 16 afterwards,
 * and Items.f_42584_ must read 64. Items are registered before the handler is subscribed and
 * before setup is posted, so they already exist when the handler's queued work runs.
 */
package dorlevia.legendary_additions.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import org.junit.jupiter.api.Test;

class StackableItemsHandlerTest {
    @Test
    void recordsStackToSixteenAndEnderPearlsToSixtyFour() {
        EventBus bus = new EventBus();
        DeferredRegister<Item> items = DeferredRegister.create(ForgeRegistries.ITEMS, "minecraft");
        items.register("music_disc_13", () -> new RecordItem(new Item.Properties().m_41487_(1)));
        items.register(bus);
        // Posting the RegisterEvent makes the deferred register add music_disc_13 to the item
        // registry, so the lookup by id below finds it.
        bus.post(new RegisterEvent((ForgeRegistry<?>) ForgeRegistries.ITEMS));
        bus.register(StackableItemsHandler.class);

        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        bus.post(setup);
        // Work the handler enqueues during setup only takes effect here, so an assertion placed
        // before this call would see the values unchanged.
        setup.runEnqueuedWork();

        assertEquals(16, ForgeRegistries.ITEMS.getValue(new ResourceLocation("music_disc_13")).f_41370_);
        assertEquals(64, Items.f_42584_.f_41370_);
    }
}
