/* Stand-in for Forge 47's mod loading and Minecraft 1.20.1's client and server main loops, written from Legendary Additions' callers. */
package net.minecraftforge.fml;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.client.event.RenderArmEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec2;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterDimensionSpecialEffectsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Loads the mod found on the class path as Forge does, starts a server over a world folder with one
 * operator ("Dev") and, in single player, that player's client in this process; then ticks both 20
 * times a second and runs standard input as the player's chat and commands. What the player is sent
 * goes to standard output. Usage: {@code Launcher [world folder, default run/world] [--server]}.
 */
public final class Launcher {
    private static final Pattern DIMENSION = Pattern.compile("data/([^/]+)/dimension/(.+)\\.json");

    public final MinecraftServer server;
    public final ServerPlayer player;
    /** The client and the player's local twin; null on a dedicated server. */
    public final Minecraft client;
    public LocalPlayer localPlayer;
    private final Path playerFile;
    private final CommandDispatcher<CommandSourceStack> clientCommands = new CommandDispatcher<>();
    private final Set<String> errors = new HashSet<>();

    public static void main(String[] args) throws Exception {
        // The game's log, at INFO, to standard error through log4j's own simple logger.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        System.setProperty("log4j2.simplelogLevel", "INFO");
        List<String> options = Arrays.asList(args);
        Path world = Path.of(options.stream().filter(a -> !a.startsWith("--")).findFirst().orElse("run/world"));
        Launcher game = start(world, options.contains("--server"));
        AtomicBoolean running = new AtomicBoolean(true);
        Thread input = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    String chat = line;
                    game.server.execute(() -> game.input(chat));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            game.server.execute(() -> running.set(false));
        }, "Input");
        input.setDaemon(true);
        input.start();
        for (long next = System.nanoTime(); running.get(); ) {
            game.tick();
            next += 50_000_000L;
            long wait = (next - System.nanoTime()) / 1_000_000L;
            if (wait > 0) Thread.sleep(wait);
        }
        game.stop();
        System.exit(0);
    }

    /** Loads the mod (FML's part), starts the server and joins the player; the client too unless dedicated. */
    public static Launcher start(Path world, boolean dedicated) throws Exception {
        FMLEnvironment.dist = dedicated ? Dist.DEDICATED_SERVER : Dist.CLIENT;
        List<Class<?>> annotated = new ArrayList<>();
        Set<ResourceLocation> dimensions = new LinkedHashSet<>();
        scanClassPath(annotated, dimensions);
        // Only the first @Mod class found is constructed, while Forge builds one container for
        // each @Mod class. The ids that addInstalledMods takes from the mods folder only enter
        // ModList and have no code run.
        Class<?> modClass = annotated.stream().filter(c -> c.isAnnotationPresent(Mod.class)).findFirst()
                .orElseThrow(() -> new IllegalStateException("No @Mod class on the class path"));
        String modId = modClass.getAnnotation(Mod.class).value();
        addInstalledMods(FMLPaths.GAMEDIR.get().resolve("mods"));

        // The game's bootstrap: its own items register before any mod's.
        java.lang.invoke.MethodHandles.lookup().ensureInitialized(net.minecraft.world.item.Items.class);
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(modBus);
        // Forge's own registrations (its attributes) ride on the same bus, as Forge's mod does.
        net.minecraftforge.common.ForgeMod.ATTRIBUTES.register(modBus);
        modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
        for (Class<?> type : annotated) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && (subscriber.modid().isEmpty() || subscriber.modid().equals(modId))
                    && Arrays.asList(subscriber.value()).contains(FMLEnvironment.dist))
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }

        for (ForgeRegistry<?> registry : List.copyOf(ForgeRegistry.REGISTRIES.values()))
            modBus.post(new RegisterEvent(registry));
        modBus.post(new EntityAttributeCreationEvent());
        modBus.post(new RegisterCapabilitiesEvent());
        for (ModConfig config : context.configs) {
            // Every registered config is read from the one modId-common.toml file, whatever its
            // type. Forge names the client and common files by type and loads server configs per
            // world from that world's serverconfig folder.
            config.getSpec().load(FMLPaths.CONFIGDIR.get().resolve(modId + "-common.toml"));
            modBus.post(new ModConfigEvent.Loading(config));
        }
        // Listeners run on this thread one after another, and the enqueued work runs right after
        // them. Forge runs the mod listeners for these parallel events on worker threads, then
        // drains the queue on the main thread.
        dispatch(modBus, new FMLCommonSetupEvent());
        Minecraft client = dedicated ? null : Minecraft.m_91087_();
        if (client != null) {
            modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(client.m_167973_().roots));
            modBus.post(new EntityRenderersEvent.RegisterRenderers(client.m_91290_().providers, new HashMap<>()));
            EntityRendererProvider.Context renderers = new EntityRendererProvider.Context();
            modBus.post(new EntityRenderersEvent.AddLayers(Map.of("default", new PlayerRenderer(renderers, false),
                    "slim", new PlayerRenderer(renderers, true))));
            modBus.post(new RegisterParticleProvidersEvent(client.f_91061_));
            modBus.post(new ModelEvent.RegisterGeometryLoaders(new HashMap<>(), modId));
            modBus.post(new ModelEvent.RegisterAdditional(new HashSet<>()));
            modBus.post(new RegisterDimensionSpecialEffectsEvent(new HashMap<>()));
        }
        // Only common setup and load complete are dispatched. Forge's side setup event (client or
        // dedicated server) and the inter-mod enqueue and process events are never posted here.
        dispatch(modBus, new FMLLoadCompleteEvent());
        return new Launcher(world, dimensions, client);
    }

    private Launcher(Path world, Set<ResourceLocation> dimensions, Minecraft client) {
        this.client = client;
        server = client == null ? new MinecraftServer(world, true) : new IntegratedServer(world);
        NetworkRegistry.serverThread = server;
        post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
        post(new ServerAboutToStartEvent(server));
        server.addLevel(new ServerLevel(server, Level.f_46428_));
        for (ResourceLocation id : dimensions)
            server.addLevel(new ServerLevel(server, ResourceKey.m_135785_(Registries.f_256858_, id)));
        for (ServerLevel level : server.m_129785_())
            post(new LevelEvent.Load(level));
        // ServerStartingEvent, which Forge posts between about-to-start and started, is not posted
        // here, so any mod listener waiting for it never runs.
        post(new ServerStartedEvent(server));

        // The player Dev is created and joined even on a dedicated server, where the game adds
        // players only when a client connects.
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes("OfflinePlayer:Dev".getBytes(StandardCharsets.UTF_8)), "Dev");
        // The player comes back where the last session saved them, else at the overworld spawn.
        playerFile = world.resolve("playerdata").resolve(profile.getId() + ".dat");
        CompoundTag saved = null;
        try {
            if (Files.exists(playerFile)) saved = NbtIo.m_128937_(playerFile.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ServerLevel home = saved == null ? null
                : server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation(saved.m_128461_("Dimension"))));
        if (home == null) home = server.m_129783_();
        player = new ServerPlayer(server, home, profile);
        if (saved != null) player.m_20258_(saved);
        server.m_6846_().m_5749_(profile);
        home.m_7967_(player);
        server.m_6846_().addPlayer(player);
        if (client != null) {
            joinLevel();
            client.singleplayerServer = (IntegratedServer) server;
            client.connection = new ClientPacketListener();
            client.f_91072_ = new net.minecraft.client.multiplayer.MultiPlayerGameMode();
            client.connection.playerInfoMap.put(profile.getId(), new PlayerInfo(profile));
            NetworkRegistry.localClient = new NetworkRegistry.LocalClient() {
                @Override
                public ServerPlayer player() {
                    return player;
                }

                @Override
                public void execute(Runnable work) {
                    client.execute(work);
                }
            };
        }
        // The server's respawn message reaches the client before what the mod's listeners send.
        if (client != null)
            MinecraftForge.EVENT_BUS.addListener(net.minecraftforge.eventbus.api.EventPriority.HIGHEST, false,
                    PlayerEvent.PlayerChangedDimensionEvent.class, e -> guard(this::followDimension));
        post(new PlayerEvent.PlayerLoggedInEvent(player));
        if (client != null) {
            post(new ClientPlayerNetworkEvent.LoggingIn(localPlayer));
            post(new RegisterClientCommandsEvent(clientCommands));
        }
    }

    /** One game tick: the server (queued tasks, its levels, their entities and players), then the client. */
    public void tick() {
        // The player's client reports with its movement whether the player stands on a block.
        guard(() -> player.m_6478_(net.minecraft.world.entity.MoverType.SELF, net.minecraft.world.phys.Vec3.f_82478_));
        guard(() -> server.tickServer(() -> {
            post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, server));
            for (ServerLevel level : server.m_129785_())
                tickLevel(level);
            post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
        }));
        if (client != null) guard(() -> {
            post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            followDimension();
            // The local twin shows where the server has the player.
            localPlayer.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), player.m_146909_());
            tickLevel(client.f_91073_);
            if (client.f_91080_ != null) client.f_91080_.m_86600_();
            client.m_91106_().m_120389_(client.m_91104_());
            post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        });
    }

    /**
     * One client frame as the game draws it: camera angles, the level's players with their name
     * tags, the stage after entities, the hand or bare arm and the HUD (unless hidden), then the open
     * screen. Returns the camera's {yaw, pitch, roll}.
     */
    public float[] frame(GuiGraphics gui) {
        // The partial tick is always 0 here. A frame is drawn only when a caller asks for one, not
        // by a render loop running between ticks as in the game.
        post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0.0F));
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(0.0, localPlayer.m_146908_(), localPlayer.m_146909_(), 0.0F);
        post(angles);
        // Each player in the client level is drawn, the local one included, while the game in
        // first person skips the player the camera sits in.
        for (Player shown : client.f_91073_.m_6907_()) {
            if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(shown))) continue;
            post(new RenderNameTagEvent(shown));
            post(new RenderPlayerEvent.Post(shown));
        }
        for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values())
            post(new RenderLevelStageEvent(stage, new PoseStack(), 0.0F, client.f_91063_.m_109153_()));
        if (!client.f_91066_.f_92062_) {
            // Only the main hand's event is posted, while the game posts one for each hand it
            // draws, the off hand included.
            if (!MinecraftForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND)) && localPlayer.m_21205_().m_41619_())
                post(new RenderArmEvent(localPlayer, HumanoidArm.RIGHT));
            if (!MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Pre(gui, 0.0F))) post(new RenderGuiEvent.Post(gui, 0.0F));
        }
        Screen screen = client.f_91080_;
        if (screen != null && !MinecraftForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(screen, gui))) {
            screen.m_88315_(gui, 0, 0, 0.0F);
            post(new ScreenEvent.Render.Post(screen, gui));
        }
        post(new TickEvent.RenderTickEvent(TickEvent.Phase.END, 0.0F));
        return new float[] {angles.getYaw(), angles.getPitch(), angles.getRoll()};
    }

    /** A key pressed (or released) on the keyboard, as GLFW reports it to the game's keyboard handler. */
    public void key(int key, int action, int modifiers) {
        client.f_91068_.m_90893_(client.m_91268_().m_85439_(), key, 0, action, modifiers);
    }

    /** Moved to another dimension: the client respawns into that level. */
    private void followDimension() {
        if (client.f_91073_.m_46472_() == player.m_9236_().m_46472_()) return;
        LocalPlayer old = localPlayer;
        joinLevel();
        post(new ClientPlayerNetworkEvent.Clone(old, localPlayer));
    }

    /** The client's copy of the player's level, with a new local player in it (at login and on respawn). */
    private void joinLevel() {
        ClientLevel level = new ClientLevel(player.m_9236_().m_46472_());
        localPlayer = new LocalPlayer(level, player.m_36316_());
        level.m_7967_(localPlayer);
        client.f_91073_ = level;
        client.f_91074_ = localPlayer;
    }

    private static void tickLevel(Level level) {
        post(new TickEvent.LevelTickEvent(level.f_46443_ ? LogicalSide.CLIENT : LogicalSide.SERVER, TickEvent.Phase.START, level));
        level.tickBlocks();
        // Every entity, riders included, is ticked from this loop. The game's level tick skips
        // passengers here and ticks each one through its vehicle right after that vehicle.
        for (Entity entity : List.copyOf(level.entities.values())) {
            if (entity.m_213877_()) continue;
            if (entity instanceof Player player) post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            entity.m_8119_();
            if (entity instanceof Player player) post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
        // Riders are then put on their vehicles' seats.
        for (Entity vehicle : List.copyOf(level.entities.values()))
            for (Entity passenger : vehicle.m_20197_()) vehicle.m_7332_(passenger);
        post(new TickEvent.LevelTickEvent(level.f_46443_ ? LogicalSide.CLIENT : LogicalSide.SERVER, TickEvent.Phase.END, level));
    }

    /** A line of the player's chat: "/..." runs as a command, client commands first; else it is said to all. */
    public void input(String line) {
        if (!line.startsWith("/")) {
            Component said = Component.m_237113_("<" + player.m_36316_().getName() + "> " + line);
            for (ServerPlayer online : server.m_6846_().m_11314_()) online.m_213846_(said);
            return;
        }
        String command = line.substring(1);
        String name = command.split(" ", 2)[0];
        CommandSourceStack source = client == null ? null : new CommandSourceStack(player::m_213846_, localPlayer.m_20182_(), Vec2.f_82462_,
                null, player.m_8088_(), player.m_36316_().getName(), Component.m_237113_(player.m_36316_().getName()), null, localPlayer);
        // The client's own root commands are what it suggests for an empty line.
        if (source != null && clientCommands.getCompletionSuggestions(clientCommands.parse("", source)).join().getList()
                .stream().anyMatch(s -> s.getText().equals(name))) {
            try {
                clientCommands.execute(command, source);
            } catch (CommandSyntaxException | RuntimeException e) {
                source.m_81352_(Component.m_237113_(e.getMessage()));
            }
        } else {
            server.m_129892_().m_230957_(player.m_20203_(), command);
        }
    }

    /** Logs the player out (saving them), then stops the server: stopping, saving, unloading the levels, stopped. */
    public void stop() {
        post(new PlayerEvent.PlayerLoggedOutEvent(player));
        CompoundTag saved = player.m_20240_(new CompoundTag());
        saved.m_128359_("Dimension", player.m_9236_().m_46472_().m_135782_().toString());
        try {
            Files.createDirectories(playerFile.getParent());
            NbtIo.m_128944_(saved, playerFile.toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.m_6846_().m_11286_(player);
        player.m_9236_().leave(player);
        if (client != null) {
            post(new ClientPlayerNetworkEvent.LoggingOut(localPlayer));
            NetworkRegistry.localClient = null;
            client.f_91074_ = null;
            client.f_91073_ = null;
            client.singleplayerServer = null;
            client.connection = null;
            client.f_91072_ = null;
        }
        post(new ServerStoppingEvent(server));
        server.saveAll();
        for (ServerLevel level : server.m_129785_())
            post(new LevelEvent.Unload(level));
        post(new ServerStoppedEvent(server));
        NetworkRegistry.serverThread = Runnable::run;
    }

    private static void post(Event event) {
        MinecraftForge.EVENT_BUS.post(event);
    }

    private static void dispatch(IEventBus modBus, ParallelDispatchEvent event) {
        modBus.post(event);
        event.runEnqueuedWork();
    }

    /** A failing tick is reported once per distinct error, and the game goes on. */
    private void guard(Runnable tick) {
        // A tick that throws is printed once per distinct error and the loop goes on. In the game,
        // an exception in the server tick stops the server with a crash report.
        try {
            tick.run();
        } catch (RuntimeException | LinkageError e) {
            if (errors.add(String.valueOf(e))) e.printStackTrace();
        }
    }

    /**
     * The mod's classes carrying @Mod or @Mod.EventBusSubscriber, and its dimensions, from the
     * folders of the launcher's class path and from its jars holding a mods.toml.
     */
    private static void scanClassPath(List<Class<?>> annotated, Set<ResourceLocation> dimensions) throws IOException {
        ClassLoader loader = Launcher.class.getClassLoader();
        List<Path> entries = new ArrayList<>();
        if (loader instanceof URLClassLoader urls) {
            for (URL url : urls.getURLs()) entries.add(Path.of(URI.create(url.toString())));
        } else {
            for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) entries.add(Path.of(entry));
        }
        for (Path path : entries) {
            if (Files.isDirectory(path)) {
                scan(path, loader, annotated, dimensions);
            } else if (path.toString().endsWith(".jar") && Files.isRegularFile(path)) {
                try (FileSystem jar = FileSystems.newFileSystem(path)) {
                    Path root = jar.getPath("/");
                    if (Files.exists(root.resolve("META-INF/mods.toml"))) scan(root, loader, annotated, dimensions);
                }
            }
        }
    }

    /**
     * Forge's mod discovery, as far as the mod list goes: the id of each mod that a jar in the mods
     * folder declares in its mods.toml is loaded (its code is the stand-in's, on the class path).
     */
    private static void addInstalledMods(Path folder) throws IOException {
        if (!Files.isDirectory(folder)) return;
        List<Path> jars;
        try (Stream<Path> list = Files.list(folder)) {
            jars = list.filter(p -> p.toString().endsWith(".jar")).toList();
        }
        for (Path path : jars) {
            try (FileSystem jar = FileSystems.newFileSystem(path)) {
                Path toml = jar.getPath("META-INF/mods.toml");
                if (!Files.exists(toml)) continue;
                List<com.electronwill.nightconfig.core.Config> mods = com.electronwill.nightconfig.toml.TomlFormat.instance()
                        .createParser().parse(Files.readString(toml)).get("mods");
                if (mods != null) mods.forEach(mod -> ModList.get().mods.add(mod.get("modId")));
            }
        }
    }

    private static void scan(Path root, ClassLoader loader, List<Class<?>> annotated, Set<ResourceLocation> dimensions) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(root)) {
            files = walk.filter(Files::isRegularFile).toList();
        }
        for (Path file : files) {
            String name = root.relativize(file).toString().replace(File.separatorChar, '/');
            Matcher dimension = DIMENSION.matcher(name);
            if (dimension.matches()) {
                dimensions.add(new ResourceLocation(dimension.group(1), dimension.group(2)));
            } else if (name.endsWith(".class") && new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1)
                    .contains("Lnet/minecraftforge/fml/common/Mod")) {
                try {
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader);
                    if (type.isAnnotationPresent(Mod.class) || type.isAnnotationPresent(Mod.EventBusSubscriber.class))
                        annotated.add(type);
                } catch (ClassNotFoundException | LinkageError e) {
                    // not loadable from here: not part of the running mod
                }
            }
        }
    }
}
