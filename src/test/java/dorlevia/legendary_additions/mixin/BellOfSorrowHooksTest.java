/*
 * Checks the Bell of Sorrow hooks by calling two mixin handlers through reflection with a fresh
 * CallbackInfo, as the Mixin runtime would. Before each test a local client player is installed on
 * the Minecraft instance, and it is removed afterwards. toll gives that player the effect. The
 * tests then compare each handler's cancelled flag before and after, and for hearts the textures
 * drawn.
 */
package dorlevia.legendary_additions.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import dorlevia.legendary_additions.mixin.compat.BodyDamageUtilInternalMixin;
import dorlevia.legendary_additions.registry.MobEffectRegistry;
import dorlevia.legendarysurvivaloverhaul.api.bodydamage.BodyPartEnum;

/** Hooks that act while the Bell of Sorrow effect is on, called as the Mixin runtime calls them. */
class BellOfSorrowHooksTest {
    /**
     * The heart handler gets no player argument, so it sees the effect only through the copy of
     * this player stored on the Minecraft instance in join.
     */
    private LocalPlayer player;

    /** Records the textures drawn. */
    private static class Recording extends GuiGraphics {
        /**
         * The override records each texture and draws nothing, so a test can compare exactly which
         * textures a handler drew, in order.
         */
        final List<ResourceLocation> drawn = new ArrayList<>();

        @Override
        public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
            drawn.add(texture);
        }
    }

    @BeforeAll
    static void registerEffects() {
        // The effect is registered only if it is missing, so a later class in the same JVM does
        // not register it twice. Posting RegisterEvent on a private bus fills the entries that
        // BELL_OF_SORROW.get() later reads.
        if (ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation("legendary_additions", "bell_of_sorrow")) == null) {
            EventBus modBus = new EventBus();
            MobEffectRegistry.MOB_EFFECTS.register(modBus);
            modBus.post(new RegisterEvent((ForgeRegistry<?>) ForgeRegistries.MOB_EFFECTS));
        }
    }

    @BeforeEach
    void join() {
        player = new LocalPlayer(new ClientLevel(), new GameProfile(UUID.randomUUID(), "Dev"));
        Minecraft.m_91087_().f_91074_ = player;
    }

    @AfterEach
    void leave() {
        // Clearing the player keeps it from reaching later tests that share the Minecraft
        // instance.
        Minecraft.m_91087_().f_91074_ = null;
    }

    private void toll() {
        // 2400 ticks, two minutes at 20 ticks a second, at level 0, which easily outlasts each
        // test.
        player.m_7292_(new MobEffectInstance(MobEffectRegistry.BELL_OF_SORROW.get(), 2400, 0));
    }

    private static CallbackInfo heart(Recording g, Gui.HeartType type) throws Exception {
        // The true flag makes the CallbackInfo cancellable, so the handler is allowed to cancel
        // it.
        CallbackInfo ci = new CallbackInfo("renderHeart", true);
        Method hook = GuiHeartMixin.class.getDeclaredMethod("legendary_additions$lockedHeart", GuiGraphics.class, Gui.HeartType.class,
                int.class, int.class, int.class, boolean.class, boolean.class, CallbackInfo.class);
        hook.setAccessible(true);
        hook.invoke(new GuiHeartMixin(), g, type, 10, 20, 0, false, false, ci);
        return ci;
    }

    private CallbackInfo heal() throws Exception {
        CallbackInfo ci = new CallbackInfo("healBodyPart", true);
        Method hook = BodyDamageUtilInternalMixin.class.getDeclaredMethod("legendary_additions$blockHealBodyPart",
                Player.class, BodyPartEnum.class, float.class, CallbackInfo.class);
        hook.setAccessible(true);
        hook.invoke(new BodyDamageUtilInternalMixin(), player, BodyPartEnum.CHEST, 2.0F, ci);
        return ci;
    }

    @Test
    void underTheBellOnlyLockedContainerHeartsAreDrawn() throws Exception {
        Recording g = new Recording();
        // Without the effect, a normal heart is left to vanilla drawing, so the call is not
        // cancelled.
        assertFalse(heart(g, Gui.HeartType.NORMAL).isCancelled());

        toll();
        assertTrue(heart(g, Gui.HeartType.NORMAL).isCancelled());
        // Under the bell a normal heart is hidden with nothing drawn. A container heart is also
        // cancelled, but its place is taken by the locked heart texture.
        assertEquals(List.of(), g.drawn);
        assertTrue(heart(g, Gui.HeartType.CONTAINER).isCancelled());
        assertEquals(List.of(new ResourceLocation("legendary_additions", "textures/gui/locked_heart.png")), g.drawn);
    }

    @Test
    void limbHealingIsBlockedUnderTheBell() throws Exception {
        assertFalse(heal().isCancelled());
        toll();
        assertTrue(heal().isCancelled());
    }
}
