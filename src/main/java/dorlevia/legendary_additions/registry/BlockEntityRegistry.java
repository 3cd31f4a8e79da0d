/*
 * Declares the mod's block entity types and binds each one to the block it may sit on, through a
 * Forge DeferredRegister under the legendary_additions namespace. Each field holds a
 * RegistryObject whose supplier builds the type only when registration fires. That delay is why
 * BlockRegistry's blocks can be read with get() inside the supplier. register attaches the
 * deferred register to the mod event bus, and the fields are usable only after that event has run.
 */
package dorlevia.legendary_additions.registry;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import dorlevia.legendary_additions.blockentities.AirshipSpeakerBlockEntity;
import dorlevia.legendary_additions.blockentities.ChimneyBlockEntity;
import dorlevia.legendary_additions.blockentities.DandelionPlantBlockEntity;
import dorlevia.legendary_additions.blockentities.EntityMarkerBlockEntity;
import dorlevia.legendary_additions.blockentities.GearBlockEntity;
import dorlevia.legendary_additions.blockentities.NoteBlockEntity;
import dorlevia.legendary_additions.blockentities.ObeliskBlockEntity;
import dorlevia.legendary_additions.blockentities.ObeliskTabletBlockEntity;
import dorlevia.legendary_additions.blockentities.PropellerBlockEntity;
import dorlevia.legendary_additions.blockentities.XpStorageBlockEntity;

/**
 * Every member is static; the class is used only through its fields and register.
 */
public class BlockEntityRegistry {
    /**
     * Each type is valid only on the blocks named in its builder; a block entity placed on any
     * other block is rejected.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "legendary_additions");

    /**
     * The id here becomes legendary_additions:airship_speaker. Saved block entities are matched by
     * this id, so renaming it affects worlds that already hold one; the same holds for every entry
     * below.
     */
    public static final RegistryObject<BlockEntityType<AirshipSpeakerBlockEntity>> AIRSHIP_SPEAKER_BLOCK_ENTITY = BLOCK_ENTITIES.register("airship_speaker",
            () -> BlockEntityType.Builder.m_155273_(AirshipSpeakerBlockEntity::new, BlockRegistry.AIRSHIP_SPEAKER.get()).m_58966_(null));
    /**
     * Each entry follows one pattern: an id, a constructor reference the game calls to make each
     * instance, one valid block, and m_58966_ given null.
     */
    public static final RegistryObject<BlockEntityType<ChimneyBlockEntity>> CHIMNEY_BLOCK_ENTITY = BLOCK_ENTITIES.register("chimney",
            () -> BlockEntityType.Builder.m_155273_(ChimneyBlockEntity::new, BlockRegistry.CHIMNEY.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<DandelionPlantBlockEntity>> DANDELION_PLANT_BLOCK_ENTITY = BLOCK_ENTITIES.register("dandelion_plant",
            () -> BlockEntityType.Builder.m_155273_(DandelionPlantBlockEntity::new, BlockRegistry.DANDELION_PLANT.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<EntityMarkerBlockEntity>> ENTITY_MARKER_BLOCK_ENTITY = BLOCK_ENTITIES.register("entity_marker",
            () -> BlockEntityType.Builder.m_155273_(EntityMarkerBlockEntity::new, BlockRegistry.ENTITY_MARKER.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<GearBlockEntity>> GEAR_BLOCK_ENTITY = BLOCK_ENTITIES.register("gear",
            () -> BlockEntityType.Builder.m_155273_(GearBlockEntity::new, BlockRegistry.GEAR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<NoteBlockEntity>> NOTE_BLOCK_ENTITY = BLOCK_ENTITIES.register("note",
            () -> BlockEntityType.Builder.m_155273_(NoteBlockEntity::new, BlockRegistry.NOTE.get()).m_58966_(null));
    /** The id is fixed: the bundled dungeon structures hold obelisks saved under it. */
    public static final RegistryObject<BlockEntityType<ObeliskBlockEntity>> OBELISK_BLOCK_ENTITY = BLOCK_ENTITIES.register("obelisk_tile_entity",
            () -> BlockEntityType.Builder.m_155273_(ObeliskBlockEntity::new, BlockRegistry.OBELISK.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ObeliskTabletBlockEntity>> OBELISK_TABLET_BLOCK_ENTITY = BLOCK_ENTITIES.register("obelisk_tablet",
            () -> BlockEntityType.Builder.m_155273_(ObeliskTabletBlockEntity::new, BlockRegistry.OBELISK_TABLET_BLOCK.get()).m_58966_(null));
    /** Add every further propeller block here. */
    public static final RegistryObject<BlockEntityType<PropellerBlockEntity>> PROPELLER_BLOCK_ENTITY = BLOCK_ENTITIES.register("propeller",
            () -> BlockEntityType.Builder.m_155273_(PropellerBlockEntity::new, BlockRegistry.PROPELLER1.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<XpStorageBlockEntity>> XP_STORAGE_BLOCK_ENTITY = BLOCK_ENTITIES.register("xp_storage",
            () -> BlockEntityType.Builder.m_155273_(XpStorageBlockEntity::new, BlockRegistry.XP_STORAGE.get()).m_58966_(null));

    /**
     * Call this once with the mod event bus, after BlockRegistry's, so the blocks exist when the
     * types are built.
     */
    public static void register(IEventBus eventBus) {
        // Adds the deferred register as a listener. The types above are created only when the bus
        // fires the registry event, so get() on a field before then fails.
        BLOCK_ENTITIES.register(eventBus);
    }
}
