/* Stand-in for Minecraft 1.20.1's net.minecraft.client.KeyboardHandler (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import org.lwjgl.glfw.GLFW;

/** Keeps the clipboard text within the process; passes key presses and typed characters on. */
public class KeyboardHandler {
    private String clipboard = "";

    public void m_90911_(String text) { clipboard = text; }

    /**
     * keyPress: the key's held state follows the action; a press goes to the open screen, else to
     * the bindings on that key (F1 toggles the hidden GUI); then Forge's InputEvent.Key.
     */
    public void m_90893_(long window, int key, int scanCode, int action, int modifiers) {
        Minecraft mc = Minecraft.m_91087_();
        if (action == GLFW.GLFW_RELEASE) InputConstants.HELD.remove(key);
        else InputConstants.HELD.add(key);
        if (mc.f_91080_ != null) {
            if (action != GLFW.GLFW_RELEASE) mc.f_91080_.m_7933_(key, scanCode, modifiers);
        } else {
            for (KeyMapping mapping : mc.f_91066_.f_92059_)
                if (mapping.getKey().m_84873_() == key) mapping.m_7249_(action != GLFW.GLFW_RELEASE);
            if (key == GLFW.GLFW_KEY_F1 && action == GLFW.GLFW_PRESS) mc.f_91066_.f_92062_ = !mc.f_91066_.f_92062_;
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, scanCode, action, modifiers));
    }

    /** charTyped: a typed character goes to the open screen. */
    public void m_90889_(long window, int codePoint, int modifiers) {
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (screen != null) screen.m_5534_((char) codePoint, modifiers);
    }
}
