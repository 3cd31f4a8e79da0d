/*
 * Runs a starting sky dimension, keyed by AIRSHIP, as a sealed and protected area for new players.
 * Every Forge handler here returns at once when the config flag is off. Level load and server
 * start place the ship template once and set up the border and the first-world game rules. Login
 * sends players with no recorded play time to a scattered point on the ship and records their UUID
 * in SpawnData, which is kept on the overworld. Each player tick in the dimension tops up food,
 * emits wind particles, keeps the player inside a 300-block circle and, once they drop below the
 * ship, either starts the captain gate or drops them into the overworld and flips the game rules
 * back. Other handlers cancel block, item, damage and decoration interactions for players who
 * don't pass the m_7500_ exemption.
 */
package dorlevia.legendary_additions.events;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSetSpawnEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.LegendaryAdditions;
import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.integration.legendarysurvivaloverhaul.LegendarySurvivalOverhaulUtil;
import dorlevia.legendary_additions.level.AirshipInstaller;
import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.PlayMusicPacket;
import dorlevia.legendary_additions.network.packets.ScreenFadePacket;
import dorlevia.legendary_additions.registry.GameRuleRegistry;
import dorlevia.legendary_additions.registry.ParticleTypeRegistry;
import dorlevia.legendary_additions.registry.SoundRegistry;

/**
 * Every handler is static and is registered on the Forge bus through this annotation, so no
 * instance is ever created.
 */
@Mod.EventBusSubscriber(modid = "legendary_additions", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AirshipDimensionEvents {
    /**
     * Level keys are compared against this key in every handler to confine behaviour to the ship
     * dimension.
     */
    public static final ResourceKey<Level> AIRSHIP = ResourceKey.m_135785_(Registries.f_256858_,
            new ResourceLocation("legendary_additions", "airship"));
    /**
     * Template id used by both placeStructure and resetDimension; both must compute the same
     * origin from its size.
     */
    private static final ResourceLocation STRUCTURE = new ResourceLocation("legendary_additions", "airship");

    /**
     * Used three ways: as the radius of the circular clamp in onPlayerTick, doubled to 600 for the
     * border size, and as the half-width of the entity sweep in resetDimension.
     */
    private static final double RADIUS = 300.0;
    private static final int STRUCTURE_Y = 120;
    private static final double SPAWN_X = 0.0;
    /**
     * Spawn height and fall-out line are derived from STRUCTURE_Y, so moving the ship moves both
     * with it: 120 + 22 = 142 for spawn and 120 - 10 = 110 for the fall-out check.
     */
    private static final double SPAWN_Y = STRUCTURE_Y + 22.0;
    private static final double SPAWN_Z = -3.0;
    /**
     * Maximum distance of the random spawn offset. The radius is drawn uniformly rather than
     * through a square root, so spawn points are denser near the centre than at the edge.
     */
    private static final double SPAWN_SCATTER = 2.0;
    private static final double FALL_OUT_Y = STRUCTURE_Y - 10.0;
    /**
     * Overworld drop height and the radius of the disc around the overworld spawn that the drop
     * point is scattered over.
     */
    private static final double OVERWORLD_DROP_Y = 290.0;
    private static final double OVERWORLD_DROP_SCATTER = 10.0;
    /**
     * 6000 ticks is five minutes at 20 ticks per second.
     */
    private static final int LANDING_TEMPERATURE_IMMUNITY_TICKS = 6000;
    /**
     * Boolean key stored inside the player's "PlayerPersisted" compound by markFirstLanding.
     */
    private static final String FIRST_LANDING_TAG = "legendary_additions_first_landing_done";
    private static final int LANDING_FADE_IN_TICKS = 0;
    /**
     * Fade timings are in ticks: no fade-in, a 5-second hold and a 2-second fade-out, in white.
     */
    private static final int LANDING_FADE_HOLD_TICKS = 100;
    private static final int LANDING_FADE_OUT_TICKS = 40;
    private static final int LANDING_FADE_COLOR = 0xFFFFFF;

    /**
     * Each spawner makes two rolls per tick, each passing with a 1-in-20 chance, so it averages
     * 0.1 particles per tick, about 2 per second for each player in the dimension.
     */
    private static final int WIND_PARTICLES_PER_TICK = 2;
    private static final double WIND_SPEED = 0.8;
    private static final int WIND_CADENCE = 20;
    /**
     * Each row holds a centre x, y, z, then half-extents on x, y and z, then an enable flag where
     * 0 skips the row. The first row covers x -75 to -43, y 127 to 183 and z -155 to -145.
     */
    private static final double[][] WIND_SPAWNERS = {
            {-59, 155, -150, 16, 28, 5, 1},
            { 46, 155, -150, 16, 28, 5, 1},
            {   0, 180, -150, 40,  5, 10, 1},
    };

    /**
     * Extra blocks cleared on every side of the template's box during a reset.
     */
    private static final int CLEAR_MARGIN = 16;

    private static final boolean DEBUG_SPAWNERS = false;
    /**
     * Spacing between edge markers drawn by drawSpawnerBox.
     */
    private static final double DEBUG_STEP = 5.0;

    @SubscribeEvent
    public static void onLevelLoad(LevelEvent.Load event) {
        if (!Config.Baked.airshipDimensionEnabled) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        if (!level.m_46472_().equals(AIRSHIP)) return;

        // keep the weather clear for as long as possible
        level.m_8606_(Integer.MAX_VALUE, 0, false, false);
        // This runs on every load of the level, but the saved placed flag makes the paste happen
        // only once.
        placeStructureOnce(level);
    }

    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        if (!Config.Baked.airshipDimensionEnabled) return;
        MinecraftServer server = event.getServer();

        ServerLevel airship = server.m_129880_(AIRSHIP);
        if (airship == null) return;
        WorldBorder border = airship.m_6857_();
        border.m_61949_(0.5, 0.5);
        border.m_61917_(RADIUS * 2.0);
        // Border setup is repeated on every start, so it is kept out of the one-time block below.
        border.m_61952_(50);

        // SpawnData lives in the overworld's storage, so the one-time setup flag and spawn records
        // survive resets of the ship dimension.
        SpawnData data = SpawnData.get(server.m_129783_());
        // Runs once per world: every level gets the value 2000 and four server-wide rules are set.
        // onPlayerTick later sets the same four rules to the opposite values when a player drops
        // out.
        if (!data.initialSetupDone) {
            for (ServerLevel level : server.m_129785_()) {
                level.m_8615_(2000L);
            }

            GameRules rules = server.m_129900_();
            rules.m_46170_(GameRules.f_46140_).m_46246_(false, server);
            rules.m_46170_(GameRules.f_46150_).m_46246_(false, server);
            rules.m_46170_(GameRules.f_46133_).m_46246_(true, server);
            rules.m_46170_(GameRules.f_46143_).m_151489_(0, server);

            // The flag is set before m_77762_, so the saved state records that setup is done.
            data.initialSetupDone = true;
            data.m_77762_();
        }
    }

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (!Config.Baked.airshipDimensionEnabled) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        MinecraftServer server = player.m_20194_();
        if (server == null) return;

        SpawnData data = SpawnData.get(server.m_129783_());
        // Players already recorded are ignored, so the ship is shown once per UUID.
        if (data.spawned.contains(player.m_20148_())) return;

        int playTime = player.m_8951_().m_13015_(Stats.f_12988_.m_12902_(Stats.f_144255_));
        // Players with any play time (for example a save that existed before this feature) are
        // recorded without being moved, so they never see the ship.
        if (playTime > 0) {
            data.spawned.add(player.m_20148_());
            data.m_77762_();
            return;
        }

        ServerLevel airship = server.m_129880_(AIRSHIP);
        // When the dimension is missing, the UUID is not recorded, so the player is tried again on
        // the next login.
        if (airship == null) {
            LegendaryAdditions.LOGGER.warn("Airship dimension not found; cannot set first spawn.");
            return;
        }

        firstSpawn(player, airship);
        data.spawned.add(player.m_20148_());
        data.m_77762_();
    }

    /**
     * Public entry point that places the template first, so the player never arrives before the
     * ship exists. For example, angle π/2 and r = 1 give sx = 0 and sz = -3 + 1 = -2.
     */
    public static void firstSpawn(ServerPlayer player, ServerLevel airship) {
        placeStructureOnce(airship);
        double angle = airship.m_213780_().m_188500_() * Math.PI * 2.0;
        double r = airship.m_213780_().m_188500_() * SPAWN_SCATTER;
        double sx = SPAWN_X + Math.cos(angle) * r;
        double sz = SPAWN_Z + Math.sin(angle) * r;

        // The curtain goes up before the move and the intro starts after it.
        AirshipIntroVideo.showCurtain(player);
        player.m_8999_(airship, sx, SPAWN_Y, sz, 180.0F, 0.0F);
        AirshipIntroVideo.playIntro(player);
    }

    /**
     * Returns the number of blocks cleared, or 0 when the dimension or template is missing. It
     * evacuates players, removes other entities, wipes the template box plus margin, pastes a
     * fresh ship with force, and clears the spawn records.
     */
    public static int resetDimension(MinecraftServer server) {
        ServerLevel airship = server.m_129880_(AIRSHIP);
        if (airship == null) {
            LegendaryAdditions.LOGGER.warn("Airship dimension not found; cannot reset.");
            return 0;
        }
        Optional<StructureTemplate> template = airship.m_215082_().m_230407_(STRUCTURE);
        if (template.isEmpty()) {
            LegendaryAdditions.LOGGER.warn("Airship structure '{}' not found; cannot reset.", STRUCTURE);
            return 0;
        }

        ServerLevel overworld = server.m_129783_();
        BlockPos overworldSpawn = overworld.m_220360_();
        // The player list is copied because moving players out changes the level's own list during
        // the loop.
        for (ServerPlayer player : new ArrayList<>(airship.m_6907_())) {
            player.m_8999_(overworld,
                    overworldSpawn.m_123341_() + 0.5, overworldSpawn.m_123342_(), overworldSpawn.m_123343_() + 0.5,
                    player.m_146908_(), player.m_146909_());
        }

        Vec3i size = template.get().m_163801_();
        // Centres the template on x and z the same way placeStructure does. A width of 41 gives
        // -41 / 2 = -20, so the ship spans -20 to 20.
        BlockPos origin = new BlockPos(-size.m_123341_() / 2, STRUCTURE_Y, -size.m_123343_() / 2);

        int minX = origin.m_123341_() - CLEAR_MARGIN;
        // The Y range is clamped to the level's two height bounds. With origin Y 120 and a height
        // of 30, the range is 104 to 166.
        int minY = Math.max(airship.m_141937_(), origin.m_123342_() - CLEAR_MARGIN);
        int minZ = origin.m_123343_() - CLEAR_MARGIN;
        int maxX = origin.m_123341_() + size.m_123341_() + CLEAR_MARGIN;
        int maxY = Math.min(airship.m_151558_() - 1, origin.m_123342_() + size.m_123342_() + CLEAR_MARGIN);
        int maxZ = origin.m_123343_() + size.m_123343_() + CLEAR_MARGIN;

        AABB entityBox = new AABB(-RADIUS, airship.m_141937_(), -RADIUS,
                RADIUS, airship.m_151558_(), RADIUS);
        // The predicate leaves players alone; they have already been sent away, but any player who
        // remains is not removed.
        for (Entity entity : airship.m_6249_((Entity) null, entityBox,
                e -> !(e instanceof ServerPlayer))) {
            entity.m_146870_();
        }

        BlockState air = Blocks.f_50016_.m_49966_();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int cleared = 0;
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    pos.m_122178_(x, y, z);
                    // Positions that already pass the check are skipped, so cleared counts only
                    // rewritten blocks.
                    if (!airship.m_8055_(pos).m_60795_()) {
                        airship.m_7731_(pos, air, 4);
                        cleared++;
                    }
                }
            }
        }

        StructureData structureData = StructureData.get(airship);
        // The placed flag is reset before the forced paste, because placeStructure returns
        // immediately while it is true.
        structureData.placed = false;
        structureData.m_77762_();

        placeStructure(airship, true);

        SpawnData spawnData = SpawnData.get(overworld);
        // The initial-setup flag is kept, but the spawned list is emptied: players with zero play
        // time get the ship again on their next login, and the rest are simply re-recorded.
        spawnData.spawned.clear();
        spawnData.m_77762_();

        LegendaryAdditions.LOGGER.info("Airship dimension reset, {} blocks cleared.", cleared);
        return cleared;
    }

    @SubscribeEvent
    public static void onPlayerSetSpawn(PlayerSetSpawnEvent event) {
        if (!Config.Baked.airshipDimensionEnabled) return;
        // Forced spawn changes are let through untouched.
        if (event.isForced()) return;
        // only block setting a spawn point inside the airship; clearing it or setting one elsewhere is allowed
        if (event.getNewSpawn() == null) return;
        if (!AIRSHIP.equals(event.getSpawnLevel())) return;
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onMobSpawn(MobSpawnEvent.FinalizeSpawn event) {
        if (!Config.Baked.airshipDimensionEnabled) return;
        if (event.getLevel().m_6018_().m_46472_() != AIRSHIP) return;

        MobSpawnType type = event.getSpawnType();
        // Only these spawn reasons are cancelled; others, such as spawn eggs or commands, still
        // work.
        if (type == MobSpawnType.NATURAL
                || type == MobSpawnType.CHUNK_GENERATION
                || type == MobSpawnType.SPAWNER
                || type == MobSpawnType.PATROL
                || type == MobSpawnType.REINFORCEMENT) {
            event.setSpawnCancelled(true);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (!Config.Baked.airshipDimensionEnabled) return;
        // Runs once per tick on the END phase and only for server-side players.
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.player instanceof ServerPlayer player)) return;
        if (!player.m_9236_().m_46472_().equals(AIRSHIP)) return;

        // Food is topped up every 20 ticks of the player's own tick counter, not every tick.
        if (player.f_19797_ % 20 == 0) {
            player.m_36324_().m_38705_(20);
            player.m_36324_().m_38717_(20.0F);
            if (LegendaryAdditions.legendarySurvivalOverhaulLoaded)
                LegendarySurvivalOverhaulUtil.keepThirstFull(player);
        }

        spawnWind(player);

        MinecraftServer server = player.m_20194_();
        // Below the fall-out line, a player the captain gate hasn't cleared is handed to the gate
        // and the rest of the tick is skipped. This includes the circular clamp.
        if (player.m_20186_() < FALL_OUT_Y && !AirshipCaptainGate.isCleared(player)) {
            AirshipCaptainGate.begin(player);
            return;
        }

        if (server != null && player.m_20186_() < FALL_OUT_Y) {
            double dropAngle = player.m_217043_().m_188500_() * Math.PI * 2.0;
            // The square root spreads drops evenly over the disc's area. A roll of 0.25 gives a
            // radius of 5, half the maximum, which bounds a quarter of the area.
            double dropRadius = Math.sqrt(player.m_217043_().m_188500_()) * OVERWORLD_DROP_SCATTER;
            BlockPos dropCenter = server.m_129783_().m_220360_();
            player.m_8999_(server.m_129783_(),
                    dropCenter.m_123341_() + 0.5 + Math.cos(dropAngle) * dropRadius,
                    OVERWORLD_DROP_Y,
                    dropCenter.m_123343_() + 0.5 + Math.sin(dropAngle) * dropRadius,
                    player.m_146908_(), player.m_146909_());
            player.m_20334_(0, 0, 0);
            player.f_19789_ = 0;
            // Returns true only the first time for each player, because the flag is persisted, so
            // the white fade is sent once.
            boolean firstLanding = markFirstLanding(player);

            AirshipLandingHold.start(player, firstLanding);
            if (firstLanding) {
                NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                        new ScreenFadePacket(LANDING_FADE_IN_TICKS, LANDING_FADE_HOLD_TICKS,
                                LANDING_FADE_OUT_TICKS, LANDING_FADE_COLOR));
            }

            // These are server-wide rules, so any player's drop flips them for everyone, and they
            // are set again on each later drop.
            GameRules rules = server.m_129900_();
            rules.m_46170_(GameRules.f_46140_).m_46246_(true, server);
            rules.m_46170_(GameRules.f_46150_).m_46246_(true, server);
            rules.m_46170_(GameRules.f_46133_).m_46246_(false, server);
            rules.m_46170_(GameRules.f_46143_).m_151489_(3, server);
            NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                    new PlayMusicPacket(SoundRegistry.AIRSHIP_LANDING_MUSIC.getId()));
            if (LegendaryAdditions.legendarySurvivalOverhaulLoaded)
                LegendarySurvivalOverhaulUtil.applyTemperatureImmunity(player, LANDING_TEMPERATURE_IMMUNITY_TICKS);
            return;
        }

        double x = player.m_20185_();
        double z = player.m_20189_();
        double dist = Math.sqrt(x * x + z * z);
        // Projects the player back onto the circle along the same bearing. For example, (400, 300)
        // has distance 500 and scale 0.6, which gives (240, 180). Horizontal motion is zeroed
        // while vertical motion is kept.
        if (dist > RADIUS) {
            double scale = RADIUS / dist;
            player.m_6021_(x * scale, player.m_20186_(), z * scale);
            player.m_20334_(0, player.m_20184_().f_82480_, 0);
        }
    }

    /**
     * Marks the first landing and reports whether this call was the one that set it.
     */
    private static boolean markFirstLanding(ServerPlayer player) {
        CompoundTag persisted = player.getPersistentData()
                .m_128469_("PlayerPersisted");
        if (persisted.m_128471_(FIRST_LANDING_TAG)) return false;

        persisted.m_128379_(FIRST_LANDING_TAG, true);
        // The compound is stored back under the same key, so the flag lands in the persistent data
        // whether or not it existed before.
        player.getPersistentData().m_128365_("PlayerPersisted", persisted);
        return true;
    }

    /**
     * Particles are sent per player, so each player in the dimension adds their own share of wind.
     */
    private static void spawnWind(ServerPlayer player) {
        ServerLevel level = (ServerLevel) player.m_9236_();
        for (double[] spawner : WIND_SPAWNERS) {
            if (spawner[6] == 0) continue;
            for (int i = 0; i < WIND_PARTICLES_PER_TICK; i++) {
                if (level.f_46441_.m_188503_(WIND_CADENCE) != 0) continue;
                spawnOne(player, level, spawner);
            }
        }
    }

    /**
     * Draws markers along the twelve edges of a spawner box. For the first row, x runs -75, -70,
     * …, -45, and the -43 end is missed because the step doesn't divide the width.
     */
    private static void drawSpawnerBox(ServerPlayer player, ServerLevel level, double[] spawner) {
        double x0 = spawner[0] - spawner[3], x1 = spawner[0] + spawner[3];
        double y0 = spawner[1] - spawner[4], y1 = spawner[1] + spawner[4];
        double z0 = spawner[2] - spawner[5], z1 = spawner[2] + spawner[5];
        for (double x = x0; x <= x1; x += DEBUG_STEP) {
            mark(player, level, x, y0, z0);
            mark(player, level, x, y0, z1);
            mark(player, level, x, y1, z0);
            mark(player, level, x, y1, z1);
        }
        for (double y = y0; y <= y1; y += DEBUG_STEP) {
            mark(player, level, x0, y, z0);
            mark(player, level, x0, y, z1);
            mark(player, level, x1, y, z0);
            mark(player, level, x1, y, z1);
        }
        for (double z = z0; z <= z1; z += DEBUG_STEP) {
            mark(player, level, x0, y0, z);
            mark(player, level, x0, y1, z);
            mark(player, level, x1, y0, z);
            mark(player, level, x1, y1, z);
        }
    }

    private static void mark(ServerPlayer player, ServerLevel level, double x, double y, double z) {
        level.m_8624_(player, ParticleTypes.f_123810_, true,
                x, y, z, 1, 0, 0, 0, 0);
    }

    private static void spawnOne(ServerPlayer player, ServerLevel level, double[] spawner) {
        // Each coordinate is drawn uniformly within plus or minus its half-extent around the
        // centre.
        double cx = spawner[0] + (level.f_46441_.m_188500_() * 2 - 1) * spawner[3];
        double cy = spawner[1] + (level.f_46441_.m_188500_() * 2 - 1) * spawner[4];
        double cz = spawner[2] + (level.f_46441_.m_188500_() * 2 - 1) * spawner[5];
        level.m_8624_(player, ParticleTypeRegistry.AIRSHIP_CLOUD.get(), true,
                cx, cy, cz, 0, 0, 0, WIND_SPEED, 1);
    }

    /**
     * Anything that is not a LivingEntity counts as decoration, such as item frames or paintings,
     * while mobs and players do not.
     */
    private static boolean isDecoration(Entity entity) {
        return !(entity instanceof LivingEntity) && !(entity instanceof Player);
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        if (!Config.Baked.airshipDimensionEnabled) return;
        if (!event.getEntity().m_9236_().m_46472_().equals(AIRSHIP)) return;
        if (event.getEntity().m_7500_()) return;
        if (!isDecoration(event.getTarget())) return;
        event.setCanceled(true);
        if (event.getEntity() instanceof ServerPlayer p)
            p.m_5661_(Component.m_237113_("Don't try to mess up my ship!"), true);
    }

    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (!Config.Baked.airshipDimensionEnabled) return;
        if (!(event.getRayTraceResult() instanceof EntityHitResult hit)) return;
        if (!hit.m_82443_().m_9236_().m_46472_().equals(AIRSHIP)) return;
        if (!isDecoration(hit.m_82443_())) return;
        // Projectiles fired by an exempt player still hit decorations; those from other owners, or
        // with no player owner, are stopped.
        if (event.getProjectile().m_19749_() instanceof Player p && p.m_7500_()) return;
        event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (!Config.Baked.airshipDimensionEnabled) return;
        if (!event.getLevel().m_46472_().equals(AIRSHIP)) return;
        // Every left click on a block is cancelled for non-exempt players, not only ones that
        // would break something.
        if (event.getEntity().m_7500_()) return;
        event.setCanceled(true);
        if (event.getEntity() instanceof ServerPlayer p)
            p.m_5661_(Component.m_237113_("Don't try to mess up my ship!"), true);
    }

    /**
     * Both this handler and onRightClickBlock receive the same event, and either one can cancel
     * it.
     */
    @SubscribeEvent
    public static void onFenceRightClick(PlayerInteractEvent.RightClickBlock event) {
        if (!Config.Baked.airshipDimensionEnabled) return;
        if (event.getLevel().m_5776_()) return;
        if (!event.getLevel().m_46472_().equals(AIRSHIP)) return;
        if (event.getEntity().m_7500_()) return;
        BlockState state = event.getLevel().m_8055_(event.getPos());
        if (!state.m_204336_(BlockTags.f_13055_)) return;
        // Players given the captain gate's tag, or everyone once the FENCES_AIRSHIP_OPEN rule is
        // on, may use the tagged blocks.
        if (event.getEntity().m_19880_().contains(AirshipCaptainGate.CLEARED_TAG)) return;
        MinecraftServer server = event.getEntity().m_20194_();
        if (server != null && server.m_129900_().m_46207_(GameRuleRegistry.FENCES_AIRSHIP_OPEN)) return;
        event.setCanceled(true);
        if (event.getEntity() instanceof ServerPlayer p)
            p.m_5661_(Component.m_237113_("You cannot leave before talking to the captain"), true);
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (!Config.Baked.airshipDimensionEnabled) return;
        if (!event.getLevel().m_46472_().equals(AIRSHIP)) return;
        // Holding any block item cancels every right click on a block, not only placement.
        if (!(event.getItemStack().m_41720_() instanceof BlockItem)) return;
        if (event.getEntity().m_7500_()) return;
        event.setCanceled(true);
        if (event.getEntity() instanceof ServerPlayer p)
            p.m_5661_(Component.m_237113_("Don't try to mess up my ship!"), true);
    }

    @SubscribeEvent
    public static void onItemToss(ItemTossEvent event) {
        if (!Config.Baked.airshipDimensionEnabled) return;
        if (!event.getPlayer().m_9236_().m_46472_().equals(AIRSHIP)) return;
        if (event.getPlayer().m_7500_()) return;
        event.setCanceled(true);
        // The stack is given back because the tossed item has already left the inventory when this
        // event fires.
        event.getPlayer().m_150109_().m_36054_(event.getEntity().m_32055_());
        if (event.getPlayer() instanceof ServerPlayer p)
            p.m_5661_(Component.m_237113_("Don't try to mess up my ship!"), true);
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!Config.Baked.airshipDimensionEnabled) return;
        // Damage to every living entity in the dimension is cancelled, mobs included.
        if (event.getEntity().m_9236_().m_46472_().equals(AIRSHIP)) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onExplosionDetonate(ExplosionEvent.Detonate event) {
        if (!Config.Baked.airshipDimensionEnabled) return;
        // The explosion still happens, but its block list is emptied, so no blocks are destroyed.
        if (event.getLevel().m_46472_().equals(AIRSHIP)) event.getAffectedBlocks().clear();
    }

    private static void placeStructureOnce(ServerLevel level) {
        placeStructure(level, false);
    }

    /**
     * When force is false, a ship detected by AirshipInstaller is marked as placed without
     * pasting. A missing template leaves the flag false, so placement is retried on the next call.
     */
    private static void placeStructure(ServerLevel level, boolean force) {
        StructureData data = StructureData.get(level);
        if (data.placed) return;
        if (!force && AirshipInstaller.isInstalled(level)) {
            data.placed = true;
            data.m_77762_();
            return;
        }

        Optional<StructureTemplate> template = level.m_215082_().m_230407_(STRUCTURE);
        if (template.isEmpty()) {
            LegendaryAdditions.LOGGER.warn("Airship structure '{}' not found; skipping placement.", STRUCTURE);
            return;
        }
        Vec3i size = template.get().m_163801_();
        // This must match the origin in resetDimension so that a reset clears the same box.
        BlockPos origin = new BlockPos(-size.m_123341_() / 2, STRUCTURE_Y, -size.m_123343_() / 2);
        template.get().m_230328_(level, origin, origin, new StructurePlaceSettings(),
                level.m_213780_(), 3);
        data.placed = true;
        data.m_77762_();
    }

    /**
     * Per-level saved flag recording whether the ship has been placed, stored in the airship level
     * under "airship_structure".
     */
    public static class StructureData extends SavedData {
        public boolean placed = false;

        public static StructureData load(CompoundTag tag) {
            StructureData d = new StructureData();
            d.placed = tag.m_128471_("placed");
            return d;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            tag.m_128379_("placed", this.placed);
            return tag;
        }

        public static StructureData get(ServerLevel level) {
            return level.m_8895_().m_164861_(StructureData::load, StructureData::new,
                    "airship_structure");
        }
    }

    /**
     * Server-wide record of which UUIDs have been handled at login and whether the one-time setup
     * ran, stored under "airship_first_spawn".
     */
    public static class SpawnData extends SavedData {
        public final Set<UUID> spawned = new HashSet<>();
        public boolean initialSetupDone = false;

        public static SpawnData load(CompoundTag tag) {
            SpawnData d = new SpawnData();
            ListTag list = tag.m_128437_("spawned", 11);
            for (Tag t : list) {
                d.spawned.add(NbtUtils.m_129233_(t));
            }
            d.initialSetupDone = tag.m_128471_("initialSetupDone");
            return d;
        }

        @Override
        public CompoundTag m_7176_(CompoundTag tag) {
            ListTag list = new ListTag();
            for (UUID id : spawned) {
                list.add(NbtUtils.m_129226_(id));
            }
            tag.m_128365_("spawned", list);
            tag.m_128379_("initialSetupDone", this.initialSetupDone);
            return tag;
        }

        /**
         * Both callers pass the overworld, which keeps a single copy for the whole server.
         */
        public static SpawnData get(ServerLevel overworld) {
            return overworld.m_8895_().m_164861_(SpawnData::load, SpawnData::new,
                    "airship_first_spawn");
        }
    }
}
