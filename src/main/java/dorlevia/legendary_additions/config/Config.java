/*
 * Declares the mod's COMMON config together with plain static copies of its values. The static
 * initializer builds every value inside push and pop pairs, one pair per section table, and then
 * builds the spec into COMMON_SPEC. register hands that spec to Forge. The rest of the mod reads
 * Config.Baked, whose fields bakeCommon fills once when Baked is first used and again each time it
 * is called, so a value changed in the file shows up only after the next bake.
 */
package dorlevia.legendary_additions.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The COMMON config of the mod (legendary_additions-common.toml). Code reads the values through
 * Baked, which copies them out of the spec whenever the config loads.
 */
public class Config {

    /**
     * One builder serves the whole static initializer. It exists before that block runs because
     * static fields initialize in textual order, ahead of the later static block.
     */
    private static final ForgeConfigSpec.Builder COMMON_BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Each handle below is a static final assigned exactly once in the static block. The handles
     * give the live setting, while Baked holds copies.
     */
    public static final ForgeConfigSpec.BooleanValue AIRSHIP_DIMENSION_ENABLED;
    public static final ForgeConfigSpec.BooleanValue MUSHROOM_KINGDOM_ENABLED;
    public static final ForgeConfigSpec.BooleanValue OVERWORLD_PREGEN_ENABLED;
    public static final ForgeConfigSpec.IntValue OVERWORLD_PREGEN_RADIUS;
    public static final ForgeConfigSpec.IntValue OVERWORLD_PREGEN_DELAY_SECONDS;
    public static final ForgeConfigSpec.IntValue OVERWORLD_PREGEN_MAX_IN_FLIGHT;
    public static final ForgeConfigSpec.BooleanValue DH_BOOST_ENABLED;
    public static final ForgeConfigSpec.IntValue DH_BOOST_AFTER_LANDING_SECONDS;

    public static final ForgeConfigSpec.BooleanValue PLAYER_LOCATOR_ENABLED;
    public static final ForgeConfigSpec.BooleanValue PLAYER_LOCATOR_ONLY_ON_TAB;
    public static final ForgeConfigSpec.IntValue PLAYER_LOCATOR_MAX_DISTANCE;
    public static final ForgeConfigSpec.IntValue PLAYER_LOCATOR_MAX_MARKERS;
    public static final ForgeConfigSpec.IntValue PLAYER_LOCATOR_TICKS_BETWEEN_UPDATES;
    public static final ForgeConfigSpec.BooleanValue DEATH_LOCATOR_ENABLED;
    public static final ForgeConfigSpec.IntValue DEATH_LOCATOR_CLEAR_RADIUS;

    public static final ForgeConfigSpec.BooleanValue OBELISK_BREAKABLE;
    /**
     * One activation gives the XP amount to players within the radius, as the texts below
     * describe.
     */
    public static final ForgeConfigSpec.IntValue OBELISK_XP_AMOUNT;
    public static final ForgeConfigSpec.DoubleValue OBELISK_XP_RADIUS;
    public static final ForgeConfigSpec.IntValue XP_STORAGE_MAX_XP_CAPACITY;

    public static final ForgeConfigSpec.BooleanValue RESET_TRADE_ENABLED;
    public static final ForgeConfigSpec.IntValue RESET_TRADE_COST_AMOUNT;
    /**
     * Held as a plain string; nothing here checks that it names a real item.
     */
    public static final ForgeConfigSpec.ConfigValue<String> RESET_TRADE_COST_ITEM;
    /**
     * A list of entity ids as strings; the element check is in the defineList call below.
     */
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> RESET_TRADE_EXCLUDED_MERCHANTS;

    /**
     * There are two command strings: one runs for each player in range, and the other runs once at
     * the rune after a delay in seconds.
     */
    public static final ForgeConfigSpec.ConfigValue<String> RUNE_OF_THE_FOREST_COMMAND;
    public static final ForgeConfigSpec.ConfigValue<String> RUNE_OF_THE_FOREST_WORLD_COMMAND;
    public static final ForgeConfigSpec.DoubleValue RUNE_OF_THE_FOREST_WORLD_COMMAND_DELAY;
    public static final ForgeConfigSpec.DoubleValue RUNE_OF_THE_FOREST_RADIUS;
    public static final ForgeConfigSpec.BooleanValue RUNE_OF_THE_FOREST_CONSUMED;

    /**
     * These miscellaneous toggles all default to on.
     */
    public static final ForgeConfigSpec.BooleanValue F1_HUD_CYCLE_ENABLED;
    public static final ForgeConfigSpec.BooleanValue PREVENT_MOBS_SITTING_ON_FURNITURE;
    public static final ForgeConfigSpec.BooleanValue WAYSTONE_PEARLS_REQUIRED;

    /**
     * Compared by identity in the mod's config load listener.
     */
    public static ForgeConfigSpec COMMON_SPEC;

    static {
        // Every key defined between this push and the matching pop lands in the dimensions table.
        // A missing pop would nest the sections that follow inside it.
        COMMON_BUILDER.push("dimensions");
        AIRSHIP_DIMENSION_ENABLED = COMMON_BUILDER.comment("Enables the airship dimension, its intro and the overworld pregen.")
                .define("airshipDimensionEnabled", true);
        MUSHROOM_KINGDOM_ENABLED = COMMON_BUILDER.comment("Enables the Mushroom Kingdom dimension.")
                .define("mushroomKingdomEnabled", true);
        OVERWORLD_PREGEN_ENABLED = COMMON_BUILDER.comment("Generates the overworld around spawn once the first player has joined.")
                .define("overworldPregenEnabled", true);
        OVERWORLD_PREGEN_RADIUS = COMMON_BUILDER.comment("Pregen radius in chunks.")
                .defineInRange("overworldPregenRadius", 32, 0, 512);
        // By default the wait is 30 seconds after a login, and the upper bound of 3600 caps it at
        // one hour.
        OVERWORLD_PREGEN_DELAY_SECONDS = COMMON_BUILDER.comment("Seconds to wait after a login before generating.")
                .defineInRange("overworldPregenDelaySeconds", 30, 0, 3600);
        // The lower bound of 1 keeps at least one chunk request allowed at a time.
        OVERWORLD_PREGEN_MAX_IN_FLIGHT = COMMON_BUILDER.comment("Chunk requests outstanding at once.")
                .defineInRange("overworldPregenMaxInFlight", 16, 1, 256);
        DH_BOOST_ENABLED = COMMON_BUILDER.comment("Raises Distant Horizons' thread count for a while after leaving the airship.")
                .define("dhBoostEnabled", true);
        DH_BOOST_AFTER_LANDING_SECONDS = COMMON_BUILDER.comment("Length of that boost in seconds.")
                .defineInRange("dhBoostAfterLandingSeconds", 10, 0, 3600);
        COMMON_BUILDER.pop();

        COMMON_BUILDER.push("locator");
        PLAYER_LOCATOR_ENABLED = COMMON_BUILDER.comment("Shows other players on the locator bar.")
                .define("playerLocatorEnabled", true);
        PLAYER_LOCATOR_ONLY_ON_TAB = COMMON_BUILDER.comment("Shows the locator bar only while the player list key is held.")
                .define("playerLocatorOnlyOnTab", false);
        // The lower bound is 0, so negative values fall outside the range and 0 is the only
        // setting that reaches the no-limit case the text describes.
        PLAYER_LOCATOR_MAX_DISTANCE = COMMON_BUILDER.comment("Range in blocks; 0 or less means no limit.")
                .defineInRange("playerLocatorMaxDistance", 1000, 0, Integer.MAX_VALUE);
        PLAYER_LOCATOR_MAX_MARKERS = COMMON_BUILDER.comment("Most player markers shown at once.")
                .defineInRange("playerLocatorMaxMarkers", 10, 0, 100);
        // The lower bound of 1 keeps the interval above zero. The default of 20 ticks is one
        // second at the standard 20 ticks per second.
        PLAYER_LOCATOR_TICKS_BETWEEN_UPDATES = COMMON_BUILDER.comment("Ticks between marker updates.")
                .defineInRange("playerLocatorTicksBetweenUpdates", 20, 1, 1200);
        DEATH_LOCATOR_ENABLED = COMMON_BUILDER.comment("Shows the latest death point on the locator bar.")
                .define("deathLocatorEnabled", true);
        DEATH_LOCATOR_CLEAR_RADIUS = COMMON_BUILDER.comment("Coming this many blocks near the death point clears it.")
                .defineInRange("deathLocatorClearRadius", 10, 0, 1000);
        COMMON_BUILDER.pop();

        COMMON_BUILDER.push("xp");
        OBELISK_BREAKABLE = COMMON_BUILDER.comment("When on, a survival player's hit on any part of an obelisk mines its base; when off, each part breaks as its block allows.")
                .define("obeliskBreakable", false);
        OBELISK_XP_AMOUNT = COMMON_BUILDER.comment("XP points one obelisk activation gives.")
                .defineInRange("obeliskXpAmount", 100, 0, 100000);
        // This is a double range, so fractional radii such as 2.5 are accepted.
        OBELISK_XP_RADIUS = COMMON_BUILDER.comment("Blocks around the obelisk in which players get the XP.")
                .defineInRange("obeliskXpRadius", 10.0D, 0.0D, 256.0D);
        // The lower bound of 1 keeps a storage block's capacity above zero.
        XP_STORAGE_MAX_XP_CAPACITY = COMMON_BUILDER.comment("XP points an XP storage block holds.")
                .defineInRange("xpStorageMaxXpCapacity", 1000, 1, Integer.MAX_VALUE);
        COMMON_BUILDER.pop();

        COMMON_BUILDER.push("resetTrade");
        RESET_TRADE_ENABLED = COMMON_BUILDER.comment("Adds the reset trades button to merchant screens.")
                .define("resetTradeEnabled", true);
        // As with the locator distance, the lower bound of 0 makes 0 the only free setting a valid
        // file can hold.
        RESET_TRADE_COST_AMOUNT = COMMON_BUILDER.comment("Items the first reset costs, one more for every earlier reset; 0 or less is free.")
                .defineInRange("resetTradeCostAmount", 5, 0, 64);
        RESET_TRADE_COST_ITEM = COMMON_BUILDER.comment("Item id paid for a reset; an invalid id makes it free.")
                .define("resetTradeCostItem", "minecraft:emerald");
        // The validator accepts only String elements, and the empty default excludes no merchant.
        RESET_TRADE_EXCLUDED_MERCHANTS = COMMON_BUILDER.comment("Full entity ids of merchants that cannot be reset, e.g. \"minecraft:wandering_trader\".")
                .defineList("resetTradeExcludedMerchants", List.of(), o -> o instanceof String);
        COMMON_BUILDER.pop();

        COMMON_BUILDER.push("runeOfTheForest");
        // Both command strings default to empty, which the texts define as running nothing.
        RUNE_OF_THE_FOREST_COMMAND = COMMON_BUILDER.comment("Command run as each player in range when the rune activates; empty runs none.")
                .define("runeOfTheForestCommand", "");
        RUNE_OF_THE_FOREST_WORLD_COMMAND = COMMON_BUILDER.comment("Command run once at the rune's position; empty runs none.")
                .define("runeOfTheForestWorldCommand", "");
        // The delay ranges from 0 to 3600 seconds, so at most one hour, and fractions are allowed.
        RUNE_OF_THE_FOREST_WORLD_COMMAND_DELAY = COMMON_BUILDER.comment("Seconds before the world command runs.")
                .defineInRange("runeOfTheForestWorldCommandDelay", 0.0D, 0.0D, 3600.0D);
        // The default of 0 falls in the only-the-activator case that the text describes.
        RUNE_OF_THE_FOREST_RADIUS = COMMON_BUILDER.comment("Players within this many blocks get the command; 0 or less means only the activator.")
                .defineInRange("runeOfTheForestRadius", 0.0D, 0.0D, 256.0D);
        RUNE_OF_THE_FOREST_CONSUMED = COMMON_BUILDER.comment("Removes the rune once it has fired.")
                .define("runeOfTheForestConsumed", true);
        COMMON_BUILDER.pop();

        COMMON_BUILDER.push("misc");
        F1_HUD_CYCLE_ENABLED = COMMON_BUILDER.comment("F1 cycles through the HUD visibility states.")
                .define("f1HudCycleEnabled", true);
        PREVENT_MOBS_SITTING_ON_FURNITURE = COMMON_BUILDER.comment("Stops mobs from taking furniture seats.")
                .define("preventMobsSittingOnFurniture", true);
        WAYSTONE_PEARLS_REQUIRED = COMMON_BUILDER.comment("Waystones need a pearl to travel.")
                .define("waystonePearlsRequired", true);
        COMMON_BUILDER.pop();

        // The spec is built only after every pop, so it records the full section tree. All the
        // static finals are assigned by this point, as Java requires.
        COMMON_SPEC = COMMON_BUILDER.build();
    }

    /**
     * Registers COMMON_SPEC as a COMMON type config with the given loading context. The static
     * initializer has already run, because this is a static method of Config.
     */
    public static void register(FMLJavaModLoadingContext context) {
        context.registerConfig(ModConfig.Type.COMMON, COMMON_SPEC);
    }

    /**
     * Plain copies of the spec values, read directly by the rest of the mod. They hold the
     * defaults until the first bake.
     */
    public static class Baked {
        /**
         * The fields follow the spec's section order, and only bakeCommon overwrites them.
         */
        public static boolean airshipDimensionEnabled;
        public static boolean mushroomKingdomEnabled;
        public static boolean overworldPregenEnabled;
        public static int overworldPregenRadius;
        public static int overworldPregenDelaySeconds;
        public static int overworldPregenMaxInFlight;
        public static boolean dhBoostEnabled;
        public static int dhBoostAfterLandingSeconds;

        public static boolean playerLocatorEnabled;
        public static boolean playerLocatorOnlyOnTab;
        public static int playerLocatorMaxDistance;
        public static int playerLocatorMaxMarkers;
        public static int playerLocatorTicksBetweenUpdates;
        public static boolean deathLocatorEnabled;
        public static int deathLocatorClearRadius;

        public static boolean obeliskBreakable;
        public static int obeliskXpAmount;
        public static double obeliskXpRadius;
        public static int xpStorageMaxXpCapacity;

        public static boolean resetTradeEnabled;
        public static int resetTradeCostAmount;
        public static String resetTradeCostItem;
        /**
         * Holds whatever list the spec value returns at bake time.
         */
        public static List<? extends String> resetTradeExcludedMerchants;

        public static String runeOfTheForestCommand;
        public static String runeOfTheForestWorldCommand;
        public static double runeOfTheForestWorldCommandDelay;
        public static double runeOfTheForestRadius;
        public static boolean runeOfTheForestConsumed;

        public static boolean f1HudCycleEnabled;
        public static boolean preventMobsSittingOnFurniture;
        public static boolean waystonePearlsRequired;

        static {
            // Runs once, when Baked is first touched, so any field read sees values copied at that
            // moment rather than Java's zero defaults such as false, 0 and null.
            bakeCommon();
        }

        /**
         * Rereads every spec value and overwrites the matching field, one at a time; the Integer,
         * Boolean and Double results of get are unboxed into primitive fields. It must be called
         * again after a config load or reload for changes in the file to reach the rest of the
         * mod.
         */
        public static void bakeCommon() {
            airshipDimensionEnabled = AIRSHIP_DIMENSION_ENABLED.get();
            mushroomKingdomEnabled = MUSHROOM_KINGDOM_ENABLED.get();
            overworldPregenEnabled = OVERWORLD_PREGEN_ENABLED.get();
            overworldPregenRadius = OVERWORLD_PREGEN_RADIUS.get();
            overworldPregenDelaySeconds = OVERWORLD_PREGEN_DELAY_SECONDS.get();
            overworldPregenMaxInFlight = OVERWORLD_PREGEN_MAX_IN_FLIGHT.get();
            dhBoostEnabled = DH_BOOST_ENABLED.get();
            dhBoostAfterLandingSeconds = DH_BOOST_AFTER_LANDING_SECONDS.get();

            playerLocatorEnabled = PLAYER_LOCATOR_ENABLED.get();
            playerLocatorOnlyOnTab = PLAYER_LOCATOR_ONLY_ON_TAB.get();
            playerLocatorMaxDistance = PLAYER_LOCATOR_MAX_DISTANCE.get();
            playerLocatorMaxMarkers = PLAYER_LOCATOR_MAX_MARKERS.get();
            playerLocatorTicksBetweenUpdates = PLAYER_LOCATOR_TICKS_BETWEEN_UPDATES.get();
            deathLocatorEnabled = DEATH_LOCATOR_ENABLED.get();
            deathLocatorClearRadius = DEATH_LOCATOR_CLEAR_RADIUS.get();

            obeliskBreakable = OBELISK_BREAKABLE.get();
            obeliskXpAmount = OBELISK_XP_AMOUNT.get();
            obeliskXpRadius = OBELISK_XP_RADIUS.get();
            xpStorageMaxXpCapacity = XP_STORAGE_MAX_XP_CAPACITY.get();

            resetTradeEnabled = RESET_TRADE_ENABLED.get();
            resetTradeCostAmount = RESET_TRADE_COST_AMOUNT.get();
            resetTradeCostItem = RESET_TRADE_COST_ITEM.get();
            resetTradeExcludedMerchants = RESET_TRADE_EXCLUDED_MERCHANTS.get();

            runeOfTheForestCommand = RUNE_OF_THE_FOREST_COMMAND.get();
            runeOfTheForestWorldCommand = RUNE_OF_THE_FOREST_WORLD_COMMAND.get();
            runeOfTheForestWorldCommandDelay = RUNE_OF_THE_FOREST_WORLD_COMMAND_DELAY.get();
            runeOfTheForestRadius = RUNE_OF_THE_FOREST_RADIUS.get();
            runeOfTheForestConsumed = RUNE_OF_THE_FOREST_CONSUMED.get();

            f1HudCycleEnabled = F1_HUD_CYCLE_ENABLED.get();
            preventMobsSittingOnFurniture = PREVENT_MOBS_SITTING_ON_FURNITURE.get();
            waystonePearlsRequired = WAYSTONE_PEARLS_REQUIRED.get();
        }
    }
}
