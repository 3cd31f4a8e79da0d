package dorlevia.legendary_additions.blocks;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import dorlevia.legendary_additions.registry.BlockEntityRegistry;
import dorlevia.legendary_additions.registry.BlockRegistry;
import dorlevia.legendary_additions.registry.ItemRegistry;
import dorlevia.legendary_additions.registry.ParticleTypeRegistry;
import dorlevia.legendary_additions.registry.SoundRegistry;

/** A server level with the mod's blocks registered, for block tests. */
final class BlockTestWorld {
    private static boolean registered;

    final MinecraftServer server = new MinecraftServer(Path.of("target", "test-world"), true);
    final ServerLevel level = new ServerLevel(server, Level.f_46428_);

    BlockTestWorld() {
        registerOnce();
    }

    /** Fires the registry step once per test run, as the host does at start. */
    private static synchronized void registerOnce() {
        if (registered)
            return;
        registered = true;
        EventBus bus = new EventBus();
        BlockRegistry.register(bus);
        ItemRegistry.register(bus);
        BlockEntityRegistry.register(bus);
        ParticleTypeRegistry.register(bus);
        SoundRegistry.register(bus);
        ForgeMod.ATTRIBUTES.register(bus);
        for (ForgeRegistry<?> registry : List.copyOf(ForgeRegistry.REGISTRIES.values()))
            bus.post(new RegisterEvent(registry));
    }

    ServerPlayer player(double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "tester"));
        player.m_6034_(x, y, z);
        level.m_7967_(player);
        return player;
    }

    BlockState place(BlockPos pos, BlockState state) {
        level.m_46597_(pos, state);
        return level.m_8055_(pos);
    }

    InteractionResult use(BlockPos pos, Player player) {
        BlockState state = level.m_8055_(pos);
        return state.m_60734_().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }
}
