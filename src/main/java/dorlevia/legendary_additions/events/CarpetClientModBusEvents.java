package dorlevia.legendary_additions.events;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.DyeColor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import dorlevia.legendary_additions.client.carpet.OrnateCarpetModel;

/**
 * MOD bus, client only: geometry loaders and extra models belong to client model loading.
 */
@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CarpetClientModBusEvents {

    @SubscribeEvent
    public static void registerGeometryLoaders(ModelEvent.RegisterGeometryLoaders event) {
        // Model JSON selects this loader as "legendary_additions:ornate_carpet".
        event.register("ornate_carpet", new OrnateCarpetModel.Loader());
    }

    @SubscribeEvent
    public static void registerAdditionalModels(ModelEvent.RegisterAdditional event) {
        // The balloon parachute's inventory icons are standalone models, one per dye, that
        // BalloonParachuteItemRenderer looks up by name.
        for (DyeColor color : DyeColor.values()) {
            event.register(new ResourceLocation("legendary_additions", "item/balloon_parachute_" + color.m_41065_() + "_gui"));
        }
    }
}
