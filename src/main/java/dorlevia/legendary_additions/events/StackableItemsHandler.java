/*
 * During common setup, raises the maximum stack size of every registered record, minecart, boat
 * and horse armor item to 16 and sets a single item from Items to 64, then logs how many items
 * matched the type checks.
 */
package dorlevia.legendary_additions.events;

import com.mojang.logging.LogUtils;

import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.HorseArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MinecartItem;
import net.minecraft.world.item.RecordItem;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.MOD)
public class StackableItemsHandler {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final int STACK_SIZE = 16;

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the field writes to the main thread after parallel setup, rather than
        // running them on a worker thread.
        event.enqueueWork(StackableItemsHandler::applyStackSizes);
    }

    private static void applyStackSizes() {
        int count = 0;
        // The instanceof checks also match subclasses, so items from other mods extending these
        // types change too; the logged count excludes the one item set separately below.
        for (Item item : ForgeRegistries.ITEMS) {
            if (item instanceof RecordItem || item instanceof MinecartItem || item instanceof BoatItem || item instanceof HorseArmorItem) {
                item.f_41370_ = STACK_SIZE;
                count++;
            }
        }

        // ender pearls stack up to 64
        Items.f_42584_.f_41370_ = 64;

        LOGGER.info("LegendaryAdditions: made {} items stackable", count);
    }
}
