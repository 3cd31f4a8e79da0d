package dorlevia.legendary_additions.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import dorlevia.legendary_additions.blocks.AirshipSpeakerBlock;
import dorlevia.legendary_additions.blocks.AmethystBarkMushroomBlock;
import dorlevia.legendary_additions.blocks.AmethystMushroomBlock;
import dorlevia.legendary_additions.blocks.CaptainChairBlock;
import dorlevia.legendary_additions.blocks.CaptainChairTopBlock;
import dorlevia.legendary_additions.blocks.CaptainMicBlock;
import dorlevia.legendary_additions.blocks.ChimneyBlock;
import dorlevia.legendary_additions.blocks.CopperBulbBlock;
import dorlevia.legendary_additions.blocks.CopperGrateBlock;
import dorlevia.legendary_additions.blocks.CopperPipeBlock;
import dorlevia.legendary_additions.blocks.DandelionPlantBlock;
import dorlevia.legendary_additions.blocks.DeskBellBlock;
import dorlevia.legendary_additions.blocks.EntityMarkerBlock;
import dorlevia.legendary_additions.blocks.GearBlock;
import dorlevia.legendary_additions.blocks.MossBlock;
import dorlevia.legendary_additions.blocks.NoteBlock;
import dorlevia.legendary_additions.blocks.ObeliskBlock;
import dorlevia.legendary_additions.blocks.ObeliskTabletBlock;
import dorlevia.legendary_additions.blocks.PropellerBlock;
import dorlevia.legendary_additions.blocks.TribalTorchWallBlock;
import dorlevia.legendary_additions.blocks.VerticalBlock;
import dorlevia.legendary_additions.blocks.VerticalPaneBlock;
import dorlevia.legendary_additions.blocks.XpStorageBlock;

public class BlockRegistry {
    /**
     * Blocks fill before items, so every block item can call get() on its block.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "legendary_additions");

    /**
     * The blocks that get a plain BlockItem of the same name; ItemRegistry registers those items.
     * It must stay above the entries, which add themselves to it.
     */
    static final List<RegistryObject<? extends Block>> WITH_BLOCK_ITEM = new ArrayList<>();

    /**
     * The bark mushroom and the four mushroom variants have no block item of their own; they are
     * placed and picked as ItemRegistry.AMETHYST_MUSHROOM_ITEM.
     */
    public static final RegistryObject<Block> AMETHYST_BARK_MUSHROOM = BLOCKS.register("amethyst_bark_mushroom", AmethystBarkMushroomBlock::new);
    public static final RegistryObject<Block> AMETHYST_MUSHROOM_1 = BLOCKS.register("amethyst_mushroom_1", AmethystMushroomBlock::new);
    public static final RegistryObject<Block> AMETHYST_MUSHROOM_2 = BLOCKS.register("amethyst_mushroom_2", AmethystMushroomBlock::new);
    public static final RegistryObject<Block> AMETHYST_MUSHROOM_3 = BLOCKS.register("amethyst_mushroom_3", AmethystMushroomBlock::new);
    public static final RegistryObject<Block> AMETHYST_MUSHROOM_4 = BLOCKS.register("amethyst_mushroom_4", AmethystMushroomBlock::new);

    public static final RegistryObject<Block> CAPTAIN_CHAIR = registerBlock("captain_chair", CaptainChairBlock::new);
    /** Placed by the chair above itself; it has no item. */
    public static final RegistryObject<Block> CAPTAIN_CHAIR_TOP_BLOCK = BLOCKS.register("captain_chair_top", CaptainChairTopBlock::new);
    public static final RegistryObject<Block> CAPTAIN_MIC = registerBlock("captain_mic", () -> new CaptainMicBlock(BlockBehaviour.Properties.m_284310_()
            .m_60913_(1.0F, 6.0F).m_60918_(SoundType.f_56743_).m_60955_()));
    /** Its item, ItemRegistry.AIRSHIP_SPEAKER, copies the look of the block it replaces. */
    public static final RegistryObject<Block> AIRSHIP_SPEAKER = BLOCKS.register("airship_speaker", () -> new AirshipSpeakerBlock(BlockBehaviour.Properties.m_284310_()
            .m_60913_(2.0F, 6.0F).m_60918_(SoundType.f_56736_).m_60955_()));

    /** The bulb gives light only while LIT. */
    public static final RegistryObject<Block> COPPER_BULB = registerBlock("copper_bulb", () -> new CopperBulbBlock(BlockBehaviour.Properties.m_284310_()
            .m_60913_(3.0F, 6.0F).m_60918_(SoundType.f_56743_)
            .m_60953_(state -> state.m_61143_(CopperBulbBlock.LIT) ? 15 : 0)));
    /** See-through: no mob spawns on it, no suffocation, no redstone conduction, no view blocking. */
    public static final RegistryObject<Block> COPPER_GRATE = registerBlock("copper_grate", () -> new CopperGrateBlock(BlockBehaviour.Properties.m_284310_()
            .m_60913_(3.0F, 6.0F).m_60918_(SoundType.f_56743_).m_60955_()
            .m_60922_(CopperGrateBlock::never).m_60924_(CopperGrateBlock::never)
            .m_60960_(CopperGrateBlock::never).m_60971_(CopperGrateBlock::never)));
    public static final RegistryObject<Block> COPPER_PIPE = registerBlock("copper_pipe", () -> new CopperPipeBlock(BlockBehaviour.Properties.m_284310_()
            .m_60913_(3.0F, 6.0F).m_60918_(SoundType.f_56743_).m_60955_()));
    public static final RegistryObject<Block> DESK_BELL = registerBlock("desk_bell", DeskBellBlock::new);
    public static final RegistryObject<Block> MOSS = registerBlock("moss", MossBlock::new);
    public static final RegistryObject<Block> NOTE = registerBlock("note", () -> new NoteBlock(BlockBehaviour.Properties.m_284310_()
            .m_60978_(0.5F).m_60910_().m_60955_()));
    /** Wall torch only: its item places it on the clicked wall and nowhere else. */
    public static final RegistryObject<Block> TRIBAL_TORCH = registerBlock("tribal_torch", TribalTorchWallBlock::new);
    public static final RegistryObject<Block> VERTICAL_GLASS = registerBlock("vertical_glass", () -> new VerticalBlock(VerticalBlock.getProperties()));
    public static final RegistryObject<Block> VERTICAL_PANE = registerBlock("vertical_pane", () -> new VerticalPaneBlock(VerticalBlock.getProperties()));
    public static final RegistryObject<Block> XP_STORAGE = registerBlock("xp_storage", XpStorageBlock::new);

    /** Its item is ItemRegistry.OBELISK. */
    public static final RegistryObject<Block> OBELISK = BLOCKS.register("obelisk", ObeliskBlock::new);
    public static final RegistryObject<Block> OBELISK_TABLET_BLOCK = registerBlock("obelisk_tablet", ObeliskTabletBlock::new);
    public static final RegistryObject<Block> CHIMNEY = registerBlock("chimney", ChimneyBlock::new);
    /** The id is also the model and animation name the block hands its block entity. */
    public static final RegistryObject<Block> PROPELLER1 = registerBlock("propeller1", () -> new PropellerBlock("propeller1"));
    public static final RegistryObject<Block> GEAR = registerBlock("gear", GearBlock::new);
    public static final RegistryObject<Block> DANDELION_PLANT = registerBlock("dandelion_plant", DandelionPlantBlock::new);
    /** Creative building aid; its renderer draws the block's item. */
    public static final RegistryObject<Block> ENTITY_MARKER = registerBlock("entity_marker", EntityMarkerBlock::new);

    /**
     * Registers the block and marks it for a plain BlockItem of the same name.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> object = BLOCKS.register(name, block);
        WITH_BLOCK_ITEM.add(object);
        return object;
    }

    /**
     * Call this once with the mod event bus, before the registry events fire.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
