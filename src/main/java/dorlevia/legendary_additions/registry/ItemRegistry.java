package dorlevia.legendary_additions.registry;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import dorlevia.legendary_additions.items.AirshipSpeakerItem;
import dorlevia.legendary_additions.items.AmethystMushroomItem;
import dorlevia.legendary_additions.items.BalloonParachuteItem;
import dorlevia.legendary_additions.items.BellOfSorrowItem;
import dorlevia.legendary_additions.items.EmeraldSwordItem;
import dorlevia.legendary_additions.items.ExperienceBookItem;
import dorlevia.legendary_additions.items.ExperienceNuggetItem;
import dorlevia.legendary_additions.items.ExperienceTabletItem;
import dorlevia.legendary_additions.items.ObeliskItem;
import dorlevia.legendary_additions.items.XpBottleItem;
import dorlevia.legendary_additions.util.XpBottleEnum;

public class ItemRegistry {
    /**
     * Holds the mod's items, the plain block items of BlockRegistry included.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "legendary_additions");

    /** Places the amethyst mushrooms and bark mushrooms, which have no block items. */
    public static final RegistryObject<Item> AMETHYST_MUSHROOM_ITEM = ITEMS.register("amethyst_mushroom", () -> new AmethystMushroomItem(new Item.Properties()));
    public static final RegistryObject<Item> AIRSHIP_SPEAKER = ITEMS.register("airship_speaker", () -> new AirshipSpeakerItem(BlockRegistry.AIRSHIP_SPEAKER.get(), new Item.Properties()));
    public static final RegistryObject<Item> OBELISK = ITEMS.register("obelisk", () -> new ObeliskItem(BlockRegistry.OBELISK.get(), new Item.Properties()));

    /**
     * One parachute per dye colour, named balloon_parachute_<colour> like its textures. RED is
     * the fallback colour of BalloonParachuteItem.byColor.
     */
    static {
        for (DyeColor color : DyeColor.values())
            ITEMS.register("balloon_parachute_" + color.m_41065_(), () -> new BalloonParachuteItem(color, new Item.Properties().m_41487_(1)));
    }

    public static final RegistryObject<Item> BELL_OF_SORROW = ITEMS.register("bell_of_sorrow", () -> new BellOfSorrowItem(new Item.Properties()));
    public static final RegistryObject<Item> EMERALD_SWORD = ITEMS.register("emerald_sword", () -> new EmeraldSwordItem(new Item.Properties()));
    public static final RegistryObject<Item> EXPERIENCE_BOOK = ITEMS.register("experience_book", () -> new ExperienceBookItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> EXPERIENCE_NUGGET = ITEMS.register("experience_nugget", () -> new ExperienceNuggetItem(new Item.Properties()));
    /** The id is fixed: the tablet's tooltip keys are item.legendary_additions.experience_tablet.*. */
    public static final RegistryObject<Item> EXPERIENCE_TABLET = ITEMS.register("experience_tablet", () -> new ExperienceTabletItem(new Item.Properties()));

    /** Each tier is also the default item of its thrown bottle entity. */
    public static final RegistryObject<Item> TINY_XP_BOTTLE = ITEMS.register("tiny_xp_bottle", () -> new XpBottleItem(XpBottleEnum.TINY, new Item.Properties()));
    public static final RegistryObject<Item> COMMON_XP_BOTTLE = ITEMS.register("common_xp_bottle", () -> new XpBottleItem(XpBottleEnum.COMMON, new Item.Properties()));
    public static final RegistryObject<Item> RARE_XP_BOTTLE = ITEMS.register("rare_xp_bottle", () -> new XpBottleItem(XpBottleEnum.RARE, new Item.Properties()));
    public static final RegistryObject<Item> EPIC_XP_BOTTLE = ITEMS.register("epic_xp_bottle", () -> new XpBottleItem(XpBottleEnum.EPIC, new Item.Properties()));
    public static final RegistryObject<Item> LEGENDARY_XP_BOTTLE = ITEMS.register("legendary_xp_bottle", () -> new XpBottleItem(XpBottleEnum.LEGENDARY, new Item.Properties()));

    /**
     * One BlockItem per marked block of BlockRegistry, under the block's name.
     */
    static {
        for (RegistryObject<? extends Block> block : BlockRegistry.WITH_BLOCK_ITEM)
            ITEMS.register(block.getId().m_135815_(), () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Call this once with the mod event bus, before the registry events fire.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
