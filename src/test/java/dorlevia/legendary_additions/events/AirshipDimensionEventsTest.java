package dorlevia.legendary_additions.events;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorlevia.legendary_additions.config.Config;
import dorlevia.legendary_additions.registry.GameRuleRegistry;

class AirshipDimensionEventsTest {
    private static final BlockPos GATE = new BlockPos(0, 130, 5);
    private static Block gate;

    @TempDir
    Path folder;
    private TestWorld world;

    @BeforeAll
    static void registerGateAndRule() {
        if (GameRuleRegistry.FENCES_AIRSHIP_OPEN == null)
            GameRuleRegistry.register();
        ResourceLocation id = new ResourceLocation("minecraft", "oak_fence_gate");
        gate = ForgeRegistries.BLOCKS.getValue(id);
        if (gate != null)
            return;
        DeferredRegister<Block> blocks = DeferredRegister.create(ForgeRegistries.BLOCKS, "minecraft");
        blocks.register("oak_fence_gate", () -> new Block(BlockBehaviour.Properties.m_284310_()));
        EventBus bus = new EventBus();
        blocks.register(bus);
        bus.post(new RegisterEvent((ForgeRegistry<?>) ForgeRegistries.BLOCKS));
        gate = ForgeRegistries.BLOCKS.getValue(id);
    }

    @BeforeEach
    void setUp() {
        Config.Baked.airshipDimensionEnabled = true;
        world = new TestWorld(folder, AirshipDimensionEvents.class);
        world.airship.m_46597_(GATE, gate.m_49966_());
    }

    private boolean hitCanceled(ServerPlayer player) {
        return world.bus.post(new PlayerInteractEvent.LeftClickBlock(player, GATE));
    }

    private boolean gateCanceled(ServerPlayer player) {
        return world.bus.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, GATE));
    }

    @Test
    void survivalPlayersCannotHitTheShipButCreativeOnesCan() {
        assertTrue(hitCanceled(world.player(world.airship, false)));
        assertFalse(hitCanceled(world.player(world.airship, true)));
        assertFalse(hitCanceled(world.player(world.overworld, false)));
    }

    @Test
    void fenceGatesStayShutUntilTheCaptainClearsThePlayer() {
        ServerPlayer player = world.player(world.airship, false);
        assertTrue(gateCanceled(player));

        player.m_19880_().add("legendary_captain_cleared");
        assertFalse(gateCanceled(player));
    }

    @Test
    void fencesAirshipOpenRuleOpensTheGates() {
        world.server.m_129900_().m_46170_(GameRuleRegistry.FENCES_AIRSHIP_OPEN).m_46246_(true, world.server);
        assertFalse(gateCanceled(world.player(world.airship, false)));
    }
}
