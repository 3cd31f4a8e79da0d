/*
 * Registers the mod's entity types into a Forge deferred register: a seat, the rune and bell, the
 * breeze and its wind charge, five thrown XP bottle tiers, the amethyst whale and a long roster of
 * NPCs. Each field passes a configured EntityType.Builder to register, which defers only the final
 * build to a supplier, so a type is made when the registry event fires, under the id
 * legendary_additions:<name>. NPCs go through registerNpc, which fixes their category and size and
 * accepts only AbstractGeoEntity subclasses. Nothing is registered until register(IEventBus)
 * attaches the deferred register to the mod bus.
 */
package dorlevia.legendary_additions.registry;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import dorlevia.legendary_additions.entities.AbstractGeoEntity;
import dorlevia.legendary_additions.entities.AmethystWhaleEntity;
import dorlevia.legendary_additions.entities.BellOfSorrowEntity;
import dorlevia.legendary_additions.entities.CommonXpBottleEntity;
import dorlevia.legendary_additions.entities.EpicXpBottleEntity;
import dorlevia.legendary_additions.entities.LegendaryXpBottleEntity;
import dorlevia.legendary_additions.entities.RareXpBottleEntity;
import dorlevia.legendary_additions.entities.RuneOfTheForestEntity;
import dorlevia.legendary_additions.entities.SeatEntity;
import dorlevia.legendary_additions.entities.TinyXpBottleEntity;
import dorlevia.legendary_additions.entities.breeze.BreezeEntity;
import dorlevia.legendary_additions.entities.breeze.WindChargeEntity;
import dorlevia.legendary_additions.entities.npc.BuilderEntity;
import dorlevia.legendary_additions.entities.npc.CroakerBartenderEntity;
import dorlevia.legendary_additions.entities.npc.Farmer4Entity;
import dorlevia.legendary_additions.entities.npc.Fisherman2Entity;
import dorlevia.legendary_additions.entities.npc.MirabellaEntity;
import dorlevia.legendary_additions.entities.npc.NpcEntity;
import dorlevia.legendary_additions.entities.npc.PertweeEntity;
import dorlevia.legendary_additions.entities.npc.RagpickerEntity;
import dorlevia.legendary_additions.entities.npc.StonemasonEntity;
import dorlevia.legendary_additions.entities.npc.WinslowEntity;

/**
 * Every field is a RegistryObject handle; other code resolves it with get() once the entity type
 * registry has been filled.
 */
public class EntityTypeRegistry {
    /**
     * Static fields initialise top to bottom, so this must stay above every entry, since each
     * entry calls ENTITY_TYPES.register while the class initialises.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "legendary_additions");

    /**
     * A 0.25 by 0.25 box in the MISC category, which natural spawning does not use.
     */
    public static final RegistryObject<EntityType<SeatEntity>> SEAT_ENTITY = register("seat_entity",
            EntityType.Builder.m_20704_(SeatEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    /** The id is fixed: the bundled Noxbetha regions hold runes under it. */
    public static final RegistryObject<EntityType<RuneOfTheForestEntity>> RUNE_OF_THE_FOREST = register("rune_of_the_forest",
            EntityType.Builder.m_20704_(RuneOfTheForestEntity::new, MobCategory.MISC).m_20699_(1.0F, 1.0F));
    /** The id is fixed: the bundled Noxbetha regions hold the bell under it. */
    public static final RegistryObject<EntityType<BellOfSorrowEntity>> BELL_OF_SORROW = register("bell_of_sorrow",
            EntityType.Builder.m_20704_(BellOfSorrowEntity::new, MobCategory.MISC).m_20699_(4.0F, 6.0F));
    /**
     * MONSTER category, so natural spawning counts it with the hostile mobs; the box is 0.6 wide
     * and 1.77 tall.
     */
    public static final RegistryObject<EntityType<BreezeEntity>> BREEZE = register("breeze",
            EntityType.Builder.m_20704_(BreezeEntity::new, MobCategory.MONSTER).m_20699_(0.6F, 1.77F));
    /**
     * MISC like the other non-living types here, with a square box 0.3125 blocks on each side.
     */
    public static final RegistryObject<EntityType<WindChargeEntity>> WIND_CHARGE = register("wind_charge",
            EntityType.Builder.m_20704_(WindChargeEntity::new, MobCategory.MISC).m_20699_(0.3125F, 0.3125F));

    /** The five thrown bottle tiers share the vanilla thrown potion size. */
    public static final RegistryObject<EntityType<TinyXpBottleEntity>> TINY_XP_BOTTLE_ENTITY = register("tiny_xp_bottle",
            EntityType.Builder.<TinyXpBottleEntity>m_20704_(TinyXpBottleEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    /**
     * The explicit type argument pins the builder's T to the bottle class, so register returns a
     * RegistryObject typed to match the field.
     */
    public static final RegistryObject<EntityType<CommonXpBottleEntity>> COMMON_XP_BOTTLE_ENTITY = register("common_xp_bottle",
            EntityType.Builder.<CommonXpBottleEntity>m_20704_(CommonXpBottleEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final RegistryObject<EntityType<RareXpBottleEntity>> RARE_XP_BOTTLE_ENTITY = register("rare_xp_bottle",
            EntityType.Builder.<RareXpBottleEntity>m_20704_(RareXpBottleEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    public static final RegistryObject<EntityType<EpicXpBottleEntity>> EPIC_XP_BOTTLE_ENTITY = register("epic_xp_bottle",
            EntityType.Builder.<EpicXpBottleEntity>m_20704_(EpicXpBottleEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));
    /**
     * Last of the bottle tiers; the five differ only in entity class and id, the size and category
     * being the same for each.
     */
    public static final RegistryObject<EntityType<LegendaryXpBottleEntity>> LEGENDARY_XP_BOTTLE_ENTITY = register("legendary_xp_bottle",
            EntityType.Builder.<LegendaryXpBottleEntity>m_20704_(LegendaryXpBottleEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F));

    /**
     * GeckoLib entities: the id must equal the model id, because the entity reads its animation
     * and geo files from assets/legendary_additions/{animations,geo}/entity/<id>.
     */
    public static final RegistryObject<EntityType<AmethystWhaleEntity>> AMETHYST_WHALE = register("amethyst_whale",
            EntityType.Builder.<AmethystWhaleEntity>m_20704_(AmethystWhaleEntity::new, MobCategory.CREATURE).m_20699_(4.0F, 3.5F));

    /**
     * These NPCs all share the NpcEntity class and differ only in their registered id, so each id
     * is its own EntityType with its own save, spawn and render key; entities already saved under
     * an id no longer load as this type if the id is renamed.
     */
    public static final RegistryObject<EntityType<NpcEntity>> ADVENTURER = registerNpc("adventurer", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> CAPTAIN = registerNpc("captain", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> AUCTIONEER = registerNpc("auctioneer", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> BANKER = registerNpc("banker", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> BLACKSMITH = registerNpc("blacksmith", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> COOK = registerNpc("cook", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> HERBORIST = registerNpc("herborist", NpcEntity::new);
    /**
     * Ids are used exactly as written; the unnumbered croaker_citizen and croaker_citizen2 to
     * croaker_citizen8 are nine separate types.
     */
    public static final RegistryObject<EntityType<NpcEntity>> CROAKER_CITIZEN = registerNpc("croaker_citizen", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> CROAKER_CITIZEN2 = registerNpc("croaker_citizen2", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> CROAKER_CITIZEN3 = registerNpc("croaker_citizen3", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> CROAKER_CITIZEN4 = registerNpc("croaker_citizen4", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> CROAKER_CITIZEN5 = registerNpc("croaker_citizen5", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> CROAKER_CITIZEN6 = registerNpc("croaker_citizen6", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> CROAKER_CITIZEN7 = registerNpc("croaker_citizen7", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> CROAKER_CITIZEN8 = registerNpc("croaker_citizen8", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> AMETHYST_WIZARD = registerNpc("amethyst_wizard", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> GROOT = registerNpc("groot", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> MARTHA = registerNpc("martha", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> REBBECA = registerNpc("rebbeca", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> CROAKER_GUARD = registerNpc("croaker_guard", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> CROAKER_THUGGER = registerNpc("croaker_thugger", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> RIBBIT_WAITER = registerNpc("ribbit_waiter", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> RIBBIT_KID1 = registerNpc("ribbit_kid1", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> RIBBIT_KID2 = registerNpc("ribbit_kid2", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> RIBBIT_KID3 = registerNpc("ribbit_kid3", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> RIBBIT_KID4 = registerNpc("ribbit_kid4", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> CROAKER_PHINEAS = registerNpc("croaker_phineas", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> CROAKER_KING = registerNpc("croaker_king", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> MAXWELL_CROAKER = registerNpc("maxwell_croaker", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> CROAKER_BANKER = registerNpc("croaker_banker", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> FARMER = registerNpc("farmer", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> FARMER2 = registerNpc("farmer2", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> FARMER3 = registerNpc("farmer3", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> FISHERMAN = registerNpc("fisherman", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> HUNTER = registerNpc("hunter", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> KING = registerNpc("king", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> KNIGHT = registerNpc("knight", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> KNIGHT_COMMANDER = registerNpc("knight_commander", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> LIBRARIAN = registerNpc("librarian", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> LUMBERJACK = registerNpc("lumberjack", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> MAGE = registerNpc("mage", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> MECHANIC = registerNpc("mechanic", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> MINER = registerNpc("miner", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> MINER3 = registerNpc("miner3", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> REPAIRER = registerNpc("repairer", NpcEntity::new);
    public static final RegistryObject<EntityType<NpcEntity>> SELLER = registerNpc("seller", NpcEntity::new);
    /**
     * Adding another plain NPC takes one more line like these; size and category come from
     * registerNpc, not from the line.
     */
    public static final RegistryObject<EntityType<NpcEntity>> WITCH = registerNpc("witch", NpcEntity::new);

    /**
     * These NPCs have classes of their own; registerNpc carries T through, so each field is typed
     * to its subclass and get() needs no cast.
     */
    public static final RegistryObject<EntityType<BuilderEntity>> BUILDER = registerNpc("builder", BuilderEntity::new);
    public static final RegistryObject<EntityType<CroakerBartenderEntity>> CROAKER_BARTENDER = registerNpc("croaker_bartender", CroakerBartenderEntity::new);
    public static final RegistryObject<EntityType<Farmer4Entity>> FARMER4 = registerNpc("farmer4", Farmer4Entity::new);
    public static final RegistryObject<EntityType<Fisherman2Entity>> FISHERMAN2 = registerNpc("fisherman2", Fisherman2Entity::new);
    public static final RegistryObject<EntityType<MirabellaEntity>> MIRABELLA = registerNpc("mirabella", MirabellaEntity::new);
    public static final RegistryObject<EntityType<PertweeEntity>> PERTWEE = registerNpc("pertwee", PertweeEntity::new);
    public static final RegistryObject<EntityType<RagpickerEntity>> RAGPICKER = registerNpc("ragpicker", RagpickerEntity::new);
    public static final RegistryObject<EntityType<StonemasonEntity>> STONEMASON = registerNpc("stonemason", StonemasonEntity::new);
    /**
     * Last registration of the class; the order of fields is the order in which the deferred
     * register adds them.
     */
    public static final RegistryObject<EntityType<WinslowEntity>> WINSLOW = registerNpc("winslow", WinslowEntity::new);

    /**
     * The builder is configured eagerly at class initialisation, but the supplier captures it and
     * calls the build step only when the registry event fires, so each builder must be used for
     * exactly one registration.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String name, EntityType.Builder<T> builder) {
        // The build call receives the full namespaced id; for example register("breeze", ...)
        // registers legendary_additions:breeze and builds it with the string
        // "legendary_additions:breeze".
        return ENTITY_TYPES.register(name, () -> builder.m_20712_("legendary_additions:" + name));
    }

    /**
     * Every NPC stands the size of a player.
     */
    private static <T extends AbstractGeoEntity> RegistryObject<EntityType<T>> registerNpc(String name, EntityType.EntityFactory<T> factory) {
        // Example: registerNpc("farmer", NpcEntity::new) yields a CREATURE type 0.6 wide and 1.95
        // tall under legendary_additions:farmer; changing the numbers here resizes every NPC at
        // once.
        return register(name, EntityType.Builder.m_20704_(factory, MobCategory.CREATURE).m_20699_(0.6F, 1.95F));
    }

    /**
     * Call this once with the mod event bus, before the registry events fire.
     */
    public static void register(IEventBus eventBus) {
        // Until this runs the deferred register never joins the registry event, and get() on any
        // field above has no entity type to return.
        ENTITY_TYPES.register(eventBus);
    }
}
