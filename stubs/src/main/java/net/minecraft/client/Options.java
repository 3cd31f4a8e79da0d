/* Stand-in for Minecraft 1.20.1's net.minecraft.client.Options (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client;

import net.minecraft.sounds.SoundSource;
import org.lwjgl.glfw.GLFW;

/** The game's settings at their defaults. */
public class Options {
    public boolean f_92062_;
    public final KeyMapping f_92089_ = new KeyMapping("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    public final KeyMapping f_92099_ = new KeyMapping("key.playerlist", GLFW.GLFW_KEY_TAB, "key.categories.multiplayer");
    public final KeyMapping[] f_92059_ = {f_92089_, f_92099_};
    private final OptionInstance<Boolean> bobView = new OptionInstance<>(true);
    private final OptionInstance<CloudStatus> cloudStatus = new OptionInstance<>(CloudStatus.FANCY);
    private final OptionInstance<Integer> fov = new OptionInstance<>(70);

    public OptionInstance<Boolean> m_231830_() { return bobView; }

    public OptionInstance<CloudStatus> m_232050_() { return cloudStatus; }

    public OptionInstance<Integer> m_231837_() { return fov; }

    /**
     * Every sound category reads as full volume here, and the camera is always first person,
     * unlike Minecraft, which returns the stored settings.
     */
    public float m_92147_(SoundSource source) { return 1.0F; }

    public CameraType m_92176_() { return CameraType.FIRST_PERSON; }
}
