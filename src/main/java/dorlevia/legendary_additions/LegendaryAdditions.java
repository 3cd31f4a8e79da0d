/*
 * Bootstraps the mod. Forge builds one instance through the @Mod annotation, and the constructor
 * does the wiring: it attaches setup and config listeners to the mod event bus, passes that bus to
 * each registry, and subscribes the instance to the global Forge bus. Later, common setup bakes
 * the common config, calls NetworkHandler.register and initialises the NPC integration, while the
 * config-loading listener bakes again whenever the common spec loads. A nested client-only
 * subscriber binds renderers, model layers, player layers, particle providers and dimension
 * effects to the registered types, reading them through .get(). Static fields expose the logger,
 * the mod id, config paths and a flag for an optional companion mod.
 */
package dorlevia.legendary_additions;

import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import dorlevia.legendary_additions.blockentities.AirshipSpeakerRenderer;
import dorlevia.legendary_additions.blockentities.ChimneyBlockEntityRenderer;
import dorlevia.legendary_additions.blockentities.DandelionPlantBlockEntityRenderer;
import dorlevia.legendary_additions.blockentities.EntityMarkerRenderer;
import dorlevia.legendary_additions.blockentities.GearBlockEntityRenderer;
import dorlevia.legendary_additions.blockentities.ObeliskBlockEntityRenderer;
import dorlevia.legendary_additions.blockentities.PropellerBlockEntityRenderer;
import dorlevia.legendary_additions.blockentities.render.SeatRenderer;
import dorlevia.legendary_additions.capabilities.death_position.DeathPositionCapability;
import dorlevia.legendary_additions.client.AirshipDimensionSpecialEffects;
import dorlevia.legendary_additions.client.NoteBlockEntityRenderer;
import dorlevia.legendary_additions.client.render.BalloonParachuteLayer;
import dorlevia.legendary_additions.client.render.DandelionUmbrellaLayer;
import dorlevia.legendary_additions.client.render.breeze.BreezeModel;
import dorlevia.legendary_additions.client.render.breeze.BreezeRenderer;
import dorlevia.legendary_additions.client.render.breeze.WindChargeModel;
import dorlevia.legendary_additions.client.render.breeze.WindChargeRenderer;
import dorlevia.legendary_additions.client.render.rune.RuneOfTheForestModel;
import dorlevia.legendary_additions.client.render.rune.RuneOfTheForestRenderer;
import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.entities.render.AmethystWhaleRenderer;
import dorlevia.legendary_additions.entities.render.BellOfSorrowEntityRenderer;
import dorlevia.legendary_additions.entities.render.GeoStaticEntityRenderer;
import dorlevia.legendary_additions.entities.render.SharedAssetGeoModel;
import dorlevia.legendary_additions.entities.render.TexturedGeoModel;
import dorlevia.legendary_additions.integration.legendarynpc.LegendaryNpcCompat;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.particles.AirshipCloudParticle;
import dorlevia.legendary_additions.particles.AmethystPetalParticle;
import dorlevia.legendary_additions.particles.BellCrashSmokeParticle;
import dorlevia.legendary_additions.particles.ChimneySmokeParticle;
import dorlevia.legendary_additions.particles.DandelionDriftParticle;
import dorlevia.legendary_additions.particles.EmeraldLootParticle;
import dorlevia.legendary_additions.particles.ShortEnchantParticle;
import dorlevia.legendary_additions.particles.XpOrbParticle;
import dorlevia.legendary_additions.registry.BlockEntityRegistry;
import dorlevia.legendary_additions.registry.BlockRegistry;
import dorlevia.legendary_additions.registry.CreativeTabRegistry;
import dorlevia.legendary_additions.registry.EntityTypeRegistry;
import dorlevia.legendary_additions.registry.FeatureRegistry;
import dorlevia.legendary_additions.registry.GameRuleRegistry;
import dorlevia.legendary_additions.registry.ItemRegistry;
import dorlevia.legendary_additions.registry.MobEffectRegistry;
import dorlevia.legendary_additions.registry.ParticleTypeRegistry;
import dorlevia.legendary_additions.registry.SoundRegistry;

/**
 * This literal and MOD_ID hold the same string, and the nested subscriber's modid reads MOD_ID, so
 * the two must change together or the client handlers would attach to a different mod id than this
 * class.
 */
@Mod("legendary_additions")
public class LegendaryAdditions
{
    /**
     * LogManager.getLogger() with no argument names the logger after the calling class, so every
     * class that logs through this public field writes under this class's name.
     */
    public static final Logger LOGGER = LogManager.getLogger();

    /**
     * This is the namespace for every ResourceLocation built below: model ids, texture and
     * animation paths, and the airship effects id.
     */
    public static final String MOD_ID = "legendary_additions";

    /**
     * This is read once when the class loads; modConfigPath is computed from it right after, so
     * reassigning configPath later does not move modConfigPath.
     */
    public static Path configPath = FMLPaths.CONFIGDIR.get();

    /**
     * The flag stays false until modIntegration runs in the constructor, so anything reading it
     * earlier sees false whether or not the other mod is present.
     */
    public static boolean legendarySurvivalOverhaulLoaded = false;

    /**
     * Static initialisers run in textual order, so configPath is already set here. The result is
     * the absolute config directory plus a "legendary_additions" child: for a config dir of
     * /game/config it gives /game/config/legendary_additions. Nothing here creates that directory.
     */
    public static Path modConfigPath = Paths.get(configPath.toAbsolutePath().toString(), "legendary_additions");

    /**
     * Forge injects the loading context. Everything in this constructor only registers listeners
     * and registry objects; none of the events it subscribes to has fired yet, so the order of
     * registration here is not the order in which the handlers run.
     */
    public LegendaryAdditions(FMLJavaModLoadingContext context) {
        // modBus carries lifecycle and registration events for this mod only, while forgeBus
        // carries gameplay events shared by all mods.
        IEventBus modBus = context.getModEventBus();
        IEventBus forgeBus = MinecraftForge.EVENT_BUS;

        // Both listeners are method references bound to this instance, and addListener infers each
        // event type from the referenced method's single parameter.
        modBus.addListener(this::commonSetup);
        modBus.addListener(this::onModConfigLoadEvent);

        // Config.register receives the whole loading context rather than just the bus, unlike the
        // registries below. The loading listener later matches against Config.COMMON_SPEC, so the
        // same Config class supplies both sides.
        Config.register(context);
        // GameRuleRegistry.register takes no bus argument, so nothing on this line hooks into
        // modBus.
        GameRuleRegistry.register();

        // Each registry receives the mod bus. The client handlers below call .get() on their
        // entries, which only works once Forge has fired the matching registration events on this
        // bus.
        BlockRegistry.register(modBus);
        EntityTypeRegistry.register(modBus);
        ItemRegistry.register(modBus);
        SoundRegistry.register(modBus);
        BlockEntityRegistry.register(modBus);
        ParticleTypeRegistry.register(modBus);
        FeatureRegistry.register(modBus);
        CreativeTabRegistry.register(modBus);
        // MobEffectRegistry exposes its registration object directly, so MOB_EFFECTS.register is
        // called here instead of a wrapper method like the other registries use.
        MobEffectRegistry.MOB_EFFECTS.register(modBus);

        // RegisterCapabilitiesEvent is posted on the mod bus, so this listener goes on modBus and
        // not forgeBus.
        modBus.addListener(this::registerCapabilities);

        // This registers this instance's non-static @SubscribeEvent methods on the global bus. The
        // static handlers of ClientModEvents are not covered by this call; they are picked up
        // through their own annotation.
        forgeBus.register(this);
        // The check runs during construction, so the flag is already settled before any setup
        // event fires.
        modIntegration(forgeBus);
    }

    private void modIntegration(IEventBus forgeBus) {
        // The flag is assigned from ModList unconditionally, so it ends up false whenever the mod
        // id "legendarysurvivaloverhaul" is absent. The result only sets the flag and logs at
        // debug level.
        legendarySurvivalOverhaulLoaded = ModList.get().isLoaded("legendarysurvivaloverhaul");
        if (legendarySurvivalOverhaulLoaded) {
            LOGGER.debug("Legendary Survival Overhaul is loaded, enabling compatibility");
        }
    }

    /**
     * This only declares DeathPositionCapability as a capability type; nothing in this method
     * attaches it to any object.
     */
    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.register(DeathPositionCapability.class);
    }

    /**
     * Forge fires common setup once per launch, after registration. Here the config is baked
     * before NetworkHandler.register and LegendaryNpcCompat.init run.
     */
    private void commonSetup(FMLCommonSetupEvent event) {
        Config.Baked.bakeCommon();
        NetworkHandler.register();
        LegendaryNpcCompat.init();
    }

    /**
     * Loading fires once for each config this mod registers. The identity check against
     * Config.COMMON_SPEC skips every other spec. The common config is therefore baked both here
     * and in commonSetup, so bakeCommon must tolerate repeated calls.
     */
    private void onModConfigLoadEvent(final ModConfigEvent.Loading event) {
        ModConfig config = event.getConfig();
        if (config.getSpec() == Config.COMMON_SPEC)
            Config.Baked.bakeCommon();
    }

    /**
     * With Dist.CLIENT, Forge loads this class only on the physical client, so its renderer and
     * model imports are never touched on a dedicated server. Bus.MOD is required because every
     * event handled here is posted on the mod bus, and class-based subscription needs each handler
     * to be static.
     */
    @Mod.EventBusSubscriber(modid = MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents
    {
        /**
         * Each call pairs a registered type, read through .get(), with a factory. Forge invokes
         * the factory later with a renderer context. Entries whose renderer constructor takes only
         * that context use a method reference.
         */
        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event)
        {
            event.registerEntityRenderer(EntityTypeRegistry.SEAT_ENTITY.get(), SeatRenderer::new);
            event.registerEntityRenderer(EntityTypeRegistry.RUNE_OF_THE_FOREST.get(), RuneOfTheForestRenderer::new);
            event.registerEntityRenderer(EntityTypeRegistry.BELL_OF_SORROW.get(), BellOfSorrowEntityRenderer::new);
            // A lambda is needed wherever the renderer takes arguments beyond the context.
            // GeoStaticEntityRenderer is built here in several shapes: a model id alone; an id
            // with two booleans; an id, two booleans and a float; a wrapped model with a float; or
            // an id, a texture path and a float. Every value is passed through exactly as written.
            event.registerEntityRenderer(EntityTypeRegistry.ADVENTURER.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "adventurer"), true, true));
            event.registerEntityRenderer(EntityTypeRegistry.CAPTAIN.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "captain")));
            event.registerEntityRenderer(EntityTypeRegistry.AUCTIONEER.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "auctioneer")));
            event.registerEntityRenderer(EntityTypeRegistry.BANKER.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "banker"), true, false));
            event.registerEntityRenderer(EntityTypeRegistry.BLACKSMITH.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "blacksmith")));
            event.registerEntityRenderer(EntityTypeRegistry.COOK.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "cook")));
            event.registerEntityRenderer(EntityTypeRegistry.HERBORIST.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "herborist"), false, false, 0.95f));
            // TexturedGeoModel pairs a model id with an explicit texture path, so entities with
            // their own models can share one texture. For example, croaker_citizen3, 4, 5 and 7
            // all point at croaker_citizen_lily_pad.png, and croaker_citizen2 shares
            // croaker_citizen_gambler.png with the bartender below.
            event.registerEntityRenderer(EntityTypeRegistry.CROAKER_CITIZEN.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new TexturedGeoModel(new ResourceLocation(MOD_ID, "croaker_citizen"), new ResourceLocation(MOD_ID, "textures/entity/croaker_citizen.png")), 0.85f));
            event.registerEntityRenderer(EntityTypeRegistry.CROAKER_CITIZEN2.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new TexturedGeoModel(new ResourceLocation(MOD_ID, "croaker_citizen2"), new ResourceLocation(MOD_ID, "textures/entity/croaker_citizen_gambler.png")), 0.85f));
            event.registerEntityRenderer(EntityTypeRegistry.CROAKER_CITIZEN3.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new TexturedGeoModel(new ResourceLocation(MOD_ID, "croaker_citizen3"), new ResourceLocation(MOD_ID, "textures/entity/croaker_citizen_lily_pad.png")), 0.85f));
            event.registerEntityRenderer(EntityTypeRegistry.CROAKER_CITIZEN4.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new TexturedGeoModel(new ResourceLocation(MOD_ID, "croaker_citizen4"), new ResourceLocation(MOD_ID, "textures/entity/croaker_citizen_lily_pad.png")), 0.85f));
            event.registerEntityRenderer(EntityTypeRegistry.CROAKER_CITIZEN5.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new TexturedGeoModel(new ResourceLocation(MOD_ID, "croaker_citizen5"), new ResourceLocation(MOD_ID, "textures/entity/croaker_citizen_lily_pad.png")), 0.85f));
            event.registerEntityRenderer(EntityTypeRegistry.CROAKER_CITIZEN6.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new TexturedGeoModel(new ResourceLocation(MOD_ID, "croaker_citizen6"), new ResourceLocation(MOD_ID, "textures/entity/fat_croaker.png")), 0.85f));
            event.registerEntityRenderer(EntityTypeRegistry.CROAKER_CITIZEN7.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new TexturedGeoModel(new ResourceLocation(MOD_ID, "croaker_citizen7"), new ResourceLocation(MOD_ID, "textures/entity/croaker_citizen_lily_pad.png")), 0.85f));
            event.registerEntityRenderer(EntityTypeRegistry.CROAKER_CITIZEN8.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new TexturedGeoModel(new ResourceLocation(MOD_ID, "croaker_citizen8"), new ResourceLocation(MOD_ID, "textures/entity/croaker_citizen.png")), 0.85f));
            event.registerEntityRenderer(EntityTypeRegistry.AMETHYST_WIZARD.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new TexturedGeoModel(new ResourceLocation(MOD_ID, "amethyst_wizard"), new ResourceLocation(MOD_ID, "textures/entity/amethyst_wizard.png")), 0.85f));
            // These entries also use TexturedGeoModel, but each texture file carries the same name
            // as its model id, and the float is 1f instead of 0.85f.
            event.registerEntityRenderer(EntityTypeRegistry.GROOT.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new TexturedGeoModel(new ResourceLocation(MOD_ID, "groot"), new ResourceLocation(MOD_ID, "textures/entity/groot.png")), 1f));
            event.registerEntityRenderer(EntityTypeRegistry.MARTHA.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new TexturedGeoModel(new ResourceLocation(MOD_ID, "martha"), new ResourceLocation(MOD_ID, "textures/entity/martha.png")), 1f));
            event.registerEntityRenderer(EntityTypeRegistry.REBBECA.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new TexturedGeoModel(new ResourceLocation(MOD_ID, "rebbeca"), new ResourceLocation(MOD_ID, "textures/entity/rebbeca.png")), 1f));
            event.registerEntityRenderer(EntityTypeRegistry.MIRABELLA.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new TexturedGeoModel(new ResourceLocation(MOD_ID, "mirabella"), new ResourceLocation(MOD_ID, "textures/entity/mirabella.png")), 1f));
            event.registerEntityRenderer(EntityTypeRegistry.PERTWEE.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new TexturedGeoModel(new ResourceLocation(MOD_ID, "pertwee"), new ResourceLocation(MOD_ID, "textures/entity/pertwee.png")), 1f));
            event.registerEntityRenderer(EntityTypeRegistry.WINSLOW.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new TexturedGeoModel(new ResourceLocation(MOD_ID, "winslow"), new ResourceLocation(MOD_ID, "textures/entity/winslow.png")), 1f));
            // This is the id form with two booleans and a float, so the renderer derives its
            // assets from the id alone, unlike the TexturedGeoModel entries around it.
            event.registerEntityRenderer(EntityTypeRegistry.CROAKER_GUARD.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "croaker_guard"), false, false, 0.85f));
            event.registerEntityRenderer(EntityTypeRegistry.CROAKER_THUGGER.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "croaker_thugger"), false, false, 0.85f));
            event.registerEntityRenderer(EntityTypeRegistry.RIBBIT_WAITER.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "ribbit_waiter"), false, false, 1f));
            // SharedAssetGeoModel takes a texture and an animation file on top of the model id.
            // All four kids keep separate model ids but read the same ribbit_kid texture and
            // animation, so editing either file changes all four.
            event.registerEntityRenderer(EntityTypeRegistry.RIBBIT_KID1.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new SharedAssetGeoModel(new ResourceLocation(MOD_ID, "ribbit_kid1"), new ResourceLocation(MOD_ID, "textures/entity/ribbit_kid.png"), new ResourceLocation(MOD_ID, "animations/entity/ribbit_kid.animation.json")), 1f));
            event.registerEntityRenderer(EntityTypeRegistry.RIBBIT_KID2.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new SharedAssetGeoModel(new ResourceLocation(MOD_ID, "ribbit_kid2"), new ResourceLocation(MOD_ID, "textures/entity/ribbit_kid.png"), new ResourceLocation(MOD_ID, "animations/entity/ribbit_kid.animation.json")), 1f));
            event.registerEntityRenderer(EntityTypeRegistry.RIBBIT_KID3.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new SharedAssetGeoModel(new ResourceLocation(MOD_ID, "ribbit_kid3"), new ResourceLocation(MOD_ID, "textures/entity/ribbit_kid.png"), new ResourceLocation(MOD_ID, "animations/entity/ribbit_kid.animation.json")), 1f));
            event.registerEntityRenderer(EntityTypeRegistry.RIBBIT_KID4.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new SharedAssetGeoModel(new ResourceLocation(MOD_ID, "ribbit_kid4"), new ResourceLocation(MOD_ID, "textures/entity/ribbit_kid.png"), new ResourceLocation(MOD_ID, "animations/entity/ribbit_kid.animation.json")), 1f));
            // CROAKER_PHINEAS has its own model id but borrows croaker_guard.png, the same texture
            // name used by the guard entity registered above through the id-only form.
            event.registerEntityRenderer(EntityTypeRegistry.CROAKER_PHINEAS.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new TexturedGeoModel(new ResourceLocation(MOD_ID, "croaker_phineas"), new ResourceLocation(MOD_ID, "textures/entity/croaker_guard.png")), 0.85f));
            event.registerEntityRenderer(EntityTypeRegistry.CROAKER_KING.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "croaker_king"), false, false, 0.85f));
            event.registerEntityRenderer(EntityTypeRegistry.MAXWELL_CROAKER.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "maxwell_croaker"), false, false, 0.85f));
            event.registerEntityRenderer(EntityTypeRegistry.CROAKER_BANKER.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "croaker_banker"), false, false, 0.85f));
            event.registerEntityRenderer(EntityTypeRegistry.CROAKER_BARTENDER.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new TexturedGeoModel(new ResourceLocation(MOD_ID, "croaker_bartender"), new ResourceLocation(MOD_ID, "textures/entity/croaker_citizen_gambler.png")), 0.85f));
            event.registerEntityRenderer(EntityTypeRegistry.FARMER.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "farmer")));
            // This overload passes a texture path directly without a wrapper model. Here the model
            // id farmer2 maps to farmer_2.png, so the id and file name differ by an underscore.
            event.registerEntityRenderer(EntityTypeRegistry.FARMER2.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "farmer2"), new ResourceLocation(MOD_ID, "textures/entity/farmer_2.png"), 0.85f));
            event.registerEntityRenderer(EntityTypeRegistry.FARMER3.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "farmer3"), new ResourceLocation(MOD_ID, "textures/entity/farmer_3.png"), 0.85f));
            event.registerEntityRenderer(EntityTypeRegistry.FISHERMAN.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "fisherman")));
            event.registerEntityRenderer(EntityTypeRegistry.HUNTER.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "hunter")));
            event.registerEntityRenderer(EntityTypeRegistry.KING.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "king")));
            event.registerEntityRenderer(EntityTypeRegistry.KNIGHT.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "knight")));
            event.registerEntityRenderer(EntityTypeRegistry.KNIGHT_COMMANDER.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "knight_commander")));
            event.registerEntityRenderer(EntityTypeRegistry.LIBRARIAN.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "librarian"), true, false));
            event.registerEntityRenderer(EntityTypeRegistry.LUMBERJACK.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "lumberjack")));
            event.registerEntityRenderer(EntityTypeRegistry.MAGE.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "mage"), true, false));
            event.registerEntityRenderer(EntityTypeRegistry.MECHANIC.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "mechanic")));
            event.registerEntityRenderer(EntityTypeRegistry.MINER.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "miner"), true, true));
            event.registerEntityRenderer(EntityTypeRegistry.MINER3.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "miner3"), true, true));
            event.registerEntityRenderer(EntityTypeRegistry.REPAIRER.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "repairer")));
            event.registerEntityRenderer(EntityTypeRegistry.SELLER.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "seller")));
            event.registerEntityRenderer(EntityTypeRegistry.WITCH.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "witch"), true, false));
            // From here the float becomes 0.95f on several entries, and the id form with booleans
            // and the texture-path form are mixed the same way as above.
            event.registerEntityRenderer(EntityTypeRegistry.BUILDER.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "builder"), false, false, 0.95f));
            event.registerEntityRenderer(EntityTypeRegistry.FARMER4.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "farmer4"), new ResourceLocation(MOD_ID, "textures/entity/farmer_4.png"), 0.95f));
            event.registerEntityRenderer(EntityTypeRegistry.FISHERMAN2.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "fisherman2"), new ResourceLocation(MOD_ID, "textures/entity/fisherman_2.png"), 0.95f));
            event.registerEntityRenderer(EntityTypeRegistry.RAGPICKER.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "ragpicker"), false, false, 0.95f));
            event.registerEntityRenderer(EntityTypeRegistry.STONEMASON.get(), renderManagerIn -> new GeoStaticEntityRenderer<>(renderManagerIn, new ResourceLocation(MOD_ID, "stonemason"), false, false, 0.95f));
            // Vanilla's ThrownItemRenderer draws the thrown entity as a flat item sprite, so the
            // five XP bottle tiers need no model or layer files.
            event.registerEntityRenderer(EntityTypeRegistry.TINY_XP_BOTTLE_ENTITY.get(), ThrownItemRenderer::new);
            event.registerEntityRenderer(EntityTypeRegistry.COMMON_XP_BOTTLE_ENTITY.get(), ThrownItemRenderer::new);
            event.registerEntityRenderer(EntityTypeRegistry.RARE_XP_BOTTLE_ENTITY.get(), ThrownItemRenderer::new);
            event.registerEntityRenderer(EntityTypeRegistry.EPIC_XP_BOTTLE_ENTITY.get(), ThrownItemRenderer::new);
            event.registerEntityRenderer(EntityTypeRegistry.LEGENDARY_XP_BOTTLE_ENTITY.get(), ThrownItemRenderer::new);
            // Block entity renderers register on the same event. Their factories receive a block
            // entity renderer context instead of an entity one.
            event.registerBlockEntityRenderer(BlockEntityRegistry.OBELISK_BLOCK_ENTITY.get(), ObeliskBlockEntityRenderer::new);
            event.registerBlockEntityRenderer(BlockEntityRegistry.DANDELION_PLANT_BLOCK_ENTITY.get(), DandelionPlantBlockEntityRenderer::new);

            event.registerBlockEntityRenderer(BlockEntityRegistry.PROPELLER_BLOCK_ENTITY.get(), PropellerBlockEntityRenderer::new);
            event.registerBlockEntityRenderer(BlockEntityRegistry.GEAR_BLOCK_ENTITY.get(), GearBlockEntityRenderer::new);
            event.registerBlockEntityRenderer(BlockEntityRegistry.CHIMNEY_BLOCK_ENTITY.get(), ChimneyBlockEntityRenderer::new);
            event.registerBlockEntityRenderer(BlockEntityRegistry.AIRSHIP_SPEAKER_BLOCK_ENTITY.get(), AirshipSpeakerRenderer::new);
            event.registerBlockEntityRenderer(BlockEntityRegistry.ENTITY_MARKER_BLOCK_ENTITY.get(), EntityMarkerRenderer::new);
            event.registerBlockEntityRenderer(BlockEntityRegistry.NOTE_BLOCK_ENTITY.get(), NoteBlockEntityRenderer::new);

            // AmethystWhaleRenderer takes only the context, so it is bound with a method reference
            // like the other custom renderers.
            event.registerEntityRenderer(EntityTypeRegistry.AMETHYST_WHALE.get(), AmethystWhaleRenderer::new);

            // BreezeRenderer and WindChargeRenderer bake models from the layers registered in
            // onRegisterLayerDefinitions. If one of those layer registrations is dropped, baking
            // fails when these renderers are built.
            event.registerEntityRenderer(EntityTypeRegistry.BREEZE.get(), BreezeRenderer::new);
            event.registerEntityRenderer(EntityTypeRegistry.WIND_CHARGE.get(), WindChargeRenderer::new);
        }

        /**
         * Each ModelLayerLocation is mapped to a supplier that builds its LayerDefinition on
         * demand. The breeze needs three separate layers (body, wind and eyes), while the wind
         * charge and the rune need one each.
         */
        @SubscribeEvent
        public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            event.registerLayerDefinition(BreezeModel.BODY_LAYER, BreezeModel::createBodyLayer);
            event.registerLayerDefinition(BreezeModel.WIND_LAYER, BreezeModel::createWindLayer);
            event.registerLayerDefinition(BreezeModel.EYES_LAYER, BreezeModel::createEyesLayer);

            event.registerLayerDefinition(WindChargeModel.LAYER, WindChargeModel::createBodyLayer);

            event.registerLayerDefinition(RuneOfTheForestModel.LAYER, RuneOfTheForestModel::createBodyLayer);
        }

        /** Both player models, wide and slim arms, carry the balloon parachute and the umbrella. */
        @SubscribeEvent
        public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
            // getSkin returns null for a skin name it does not know. The null check therefore
            // skips a missing renderer instead of throwing, and the other skin is still handled.
            for (String skin : new String[] {"default", "slim"}) {
                PlayerRenderer renderer = event.getSkin(skin);
                if (renderer != null) {
                    // Each renderer gets its own fresh layer instances, each built with the
                    // renderer it is attached to, so no layer object is shared between the two
                    // skins.
                    renderer.m_115326_(new BalloonParachuteLayer(renderer));
                    renderer.m_115326_(new DandelionUmbrellaLayer(renderer));
                }
            }
        }

        /** Without a provider a particle type spawns nothing on the client. */
        @SubscribeEvent
        public static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
            // Each factory receives the sprite set loaded for its particle type. The .get() calls
            // rely on ParticleTypeRegistry having registered these types on the mod bus first.
            event.registerSpriteSet(ParticleTypeRegistry.AIRSHIP_CLOUD.get(), AirshipCloudParticle.Factory::new);
            event.registerSpriteSet(ParticleTypeRegistry.AMETHYST_PETAL.get(), AmethystPetalParticle.Factory::new);
            event.registerSpriteSet(ParticleTypeRegistry.BELL_CRASH_SMOKE.get(), BellCrashSmokeParticle.Factory::new);
            event.registerSpriteSet(ParticleTypeRegistry.CHIMNEY_SMOKE.get(), ChimneySmokeParticle.Factory::new);
            event.registerSpriteSet(ParticleTypeRegistry.DANDELION_DRIFT.get(), DandelionDriftParticle.Factory::new);
            event.registerSpriteSet(ParticleTypeRegistry.EMERALD_LOOT.get(), EmeraldLootParticle.Factory::new);
            event.registerSpriteSet(ParticleTypeRegistry.SHORT_ENCHANT.get(), ShortEnchantParticle.Factory::new);
            event.registerSpriteSet(ParticleTypeRegistry.XP_ORB.get(), XpOrbParticle.Factory::new);
        }

        /** The airship dimension type names these effects by this id. */
        @SubscribeEvent
        public static void onRegisterDimensionEffects(RegisterDimensionSpecialEffectsEvent event) {
            // A single effects instance is created and keyed under this mod's namespace, which
            // resolves to legendary_additions:airship.
            event.register(new ResourceLocation(MOD_ID, "airship"), new AirshipDimensionSpecialEffects());
        }

    }
}
