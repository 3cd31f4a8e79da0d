package dorlevia.legendary_additions.events;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import dorlevia.legendary_additions.config.Config;

class F1HandlerTest {
    @Test
    void f1CyclesVisibleThenHandOnlyThenHidden() {
        Config.Baked.f1HudCycleEnabled = true;
        Minecraft.m_91087_().f_91080_ = null;
        EventBus bus = new EventBus();
        bus.register(F1Handler.class);

        List<String> modes = new ArrayList<>();
        for (int press = 0; press < 4; press++) {
            bus.post(new TickEvent.RenderTickEvent(TickEvent.Phase.START, 0.0F));
            boolean guiSkipped = bus.post(new RenderGuiEvent.Pre(null, 0.0F));
            modes.add(Minecraft.m_91087_().f_91066_.f_92062_ ? "hidden" : guiSkipped ? "hand" : "visible");
            bus.post(new InputEvent.Key(GLFW.GLFW_KEY_F1, 0, GLFW.GLFW_PRESS, 0));
        }
        assertEquals(List.of("visible", "hand", "hidden", "visible"), modes);
    }
}
