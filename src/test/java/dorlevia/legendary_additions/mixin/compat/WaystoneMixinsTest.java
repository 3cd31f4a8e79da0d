/*
 * Drives the two waystone hooks through reflection against a real ServerLevel and ServerPlayer
 * built on a temporary world. Activation checks the waystone's pearl count. When it allows the
 * menu, it records the waystone as the player's pending source. Teleport spends a pearl from that
 * source, so the teleport test sets the source itself first. The static pearls-required config
 * flag is changed per test and put back afterwards.
 */
package dorlevia.legendary_additions.mixin.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.nio.file.Path;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.datafixers.util.Either;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.integration.waystones.WaystonePearls;
import dorlevia.legendary_additions.network.NetworkHandler;

/** The two Waystones hooks, called as the Mixin runtime calls them at the head of their targets. */
class WaystoneMixinsTest {
    // The player stands at the level's spawn, 0 64 0.
    private static final BlockPos WAYSTONE = new BlockPos(2, 64, 0);

    private ServerLevel level;
    private ServerPlayer player;
    /**
     * Captured when the instance is created, before any test changes it, so restore can put the
     * original value back.
     */
    private final boolean pearlsRequired = Config.Baked.waystonePearlsRequired;

    @BeforeEach
    void join(@TempDir Path world) {
        NetworkHandler.register();
        MinecraftServer server = new MinecraftServer(world, false);
        level = new ServerLevel(server, Level.f_46428_);
        server.addLevel(level);
        player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Dev"));
        level.m_7967_(player);
    }

    @AfterEach
    void restore() {
        Config.Baked.waystonePearlsRequired = pearlsRequired;
        // Any pending source a test leaves behind is dropped so it cannot carry into the next
        // test.
        WaystonePearls.clearPendingSource(player);
    }

    private CallbackInfoReturnable<InteractionResult> activate() throws Exception {
        CallbackInfoReturnable<InteractionResult> cir = new CallbackInfoReturnable<>("handleActivation", true);
        Method hook = WaystoneBlockMixin.class.getDeclaredMethod("legendary_additions$requirePearls",
                Level.class, BlockPos.class, Player.class, Object.class, Object.class, CallbackInfoReturnable.class);
        hook.setAccessible(true);
        hook.invoke(new WaystoneBlockMixin(), level, WAYSTONE, player, null, null, cir);
        return cir;
    }

    private CallbackInfoReturnable<Either<?, ?>> teleport() throws Exception {
        CallbackInfoReturnable<Either<?, ?>> cir = new CallbackInfoReturnable<>("tryTeleportToWaystone", true);
        Method hook = PlayerWaystoneManagerMixin.class.getDeclaredMethod("legendary_additions$consumePearl",
                Entity.class, Object.class, Object.class, Object.class, CallbackInfoReturnable.class);
        hook.setAccessible(true);
        // The handler is static, so null is the receiver.
        hook.invoke(null, player, null, null, null, cir);
        return cir;
    }

    @Test
    void emptyWaystoneRefusesTheMenuAndOneWithPearlsOpensIt() throws Exception {
        Config.Baked.waystonePearlsRequired = true;
        WaystonePearls.setEmpty(level, WAYSTONE);
        CallbackInfoReturnable<InteractionResult> refused = activate();
        // Refusal cancels with SUCCESS, so the click is used up without opening the menu, and no
        // pending source is recorded.
        assertTrue(refused.isCancelled());
        assertEquals(InteractionResult.SUCCESS, refused.getReturnValue());
        assertNull(WaystonePearls.takePendingSource(player));

        // With three pearls, activation goes ahead and the waystone becomes the player's pending
        // source.
        WaystonePearls.insert(level, WAYSTONE, 3);
        assertFalse(activate().isCancelled());
        assertEquals(WAYSTONE, WaystonePearls.takePendingSource(player));
    }

    @Test
    void waystonesAreFreeWhenPearlsAreNotRequired() throws Exception {
        Config.Baked.waystonePearlsRequired = false;
        WaystonePearls.setEmpty(level, WAYSTONE);
        // With the requirement off, even an empty waystone opens, and nothing is recorded as
        // pending.
        assertFalse(activate().isCancelled());
        assertNull(WaystonePearls.takePendingSource(player));
    }

    @Test
    void eachTeleportFromAPearlWaystoneTakesOnePearl() throws Exception {
        WaystonePearls.setEmpty(level, WAYSTONE);
        WaystonePearls.insert(level, WAYSTONE, 1);

        // The single pearl goes on the first teleport, leaving 0. A second teleport from the now
        // empty waystone is cancelled.
        WaystonePearls.setPendingSource(player, WAYSTONE);
        assertFalse(teleport().isCancelled());
        assertEquals(0, WaystonePearls.getCount(level, WAYSTONE));

        WaystonePearls.setPendingSource(player, WAYSTONE);
        assertTrue(teleport().isCancelled());
    }
}
