/* Stand-in for Minecraft 1.20.1's net.minecraft.client.Minecraft (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.io.File;
import java.util.concurrent.Executor;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

/**
 * The client: the local player and level (set when a world is joined), the open screen, options,
 * font, sound and music managers. One instance per process; it is also the client's task executor.
 */
public class Minecraft implements Executor {
    /** The multiplayer server joined, null in single player. */
    public net.minecraft.client.multiplayer.ServerData currentServer;

    /** getCurrentServer */
    public net.minecraft.client.multiplayer.ServerData m_91089_() { return currentServer; }

    private final net.minecraft.client.model.geom.EntityModelSet entityModels = new net.minecraft.client.model.geom.EntityModelSet();

    private final net.minecraft.client.resources.model.ModelManager modelManager = new net.minecraft.client.resources.model.ModelManager();

    /** getModelManager */
    public net.minecraft.client.resources.model.ModelManager m_91304_() { return modelManager; }

    private final net.minecraft.client.renderer.entity.EntityRenderDispatcher entityRenderDispatcher = new net.minecraft.client.renderer.entity.EntityRenderDispatcher();

    /** getEntityRenderDispatcher */
    public net.minecraft.client.renderer.entity.EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; }

    /** getEntityModels */
    public net.minecraft.client.model.geom.EntityModelSet m_167973_() { return entityModels; }

    private final net.minecraft.client.renderer.entity.ItemRenderer itemRenderer = new net.minecraft.client.renderer.entity.ItemRenderer();
    private final net.minecraft.client.renderer.block.BlockRenderDispatcher blockRenderer = new net.minecraft.client.renderer.block.BlockRenderDispatcher();

    /** getItemRenderer */
    public net.minecraft.client.renderer.entity.ItemRenderer m_91291_() { return itemRenderer; }

    /** getBlockRenderer */
    public net.minecraft.client.renderer.block.BlockRenderDispatcher m_91289_() { return blockRenderer; }
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public MultiPlayerGameMode f_91072_;
    public HitResult f_91077_;
    public Entity cameraEntity;
    public IntegratedServer singleplayerServer;
    /** The connection to the server while a world is joined. */
    public net.minecraft.client.multiplayer.ClientPacketListener connection;
    public final File f_91069_ = new File(".");
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final KeyboardHandler f_91068_ = new KeyboardHandler();
    public final GameRenderer f_91063_ = new GameRenderer();
    public final ParticleEngine f_91061_ = new ParticleEngine();
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager();
    private final Window window = new Window();
    private final RenderBuffers renderBuffers = new RenderBuffers();

    public static Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** Runs the task on the client; here at once. */
    @Override
    public void execute(Runnable task) { task.run(); }

    public SoundManager m_91106_() { return soundManager; }

    public MusicManager m_91397_() { return musicManager; }

    public Window m_91268_() { return window; }

    public RenderBuffers m_91269_() { return renderBuffers; }

    /** getConnection */
    public net.minecraft.client.multiplayer.ClientPacketListener m_91403_() { return connection; }

    public IntegratedServer m_91092_() { return singleplayerServer; }

    /** The entity the view follows: the set camera entity, else the local player. */
    public Entity m_91288_() { return cameraEntity != null ? cameraEntity : f_91074_; }

    /** isPaused: a pause screen is open in single player. */
    public boolean m_91104_() {
        return singleplayerServer != null && f_91080_ != null && f_91080_.m_7043_();
    }

    public float m_91296_() { return 0.0F; }

    /** setScreen: the old screen is closed and removed, the new one initialised at the window's GUI size. */
    public void m_91152_(Screen screen) {
        Screen old = f_91080_;
        if (old != null) {
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Closing(old));
            old.m_7861_();
        }
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
    }
}
