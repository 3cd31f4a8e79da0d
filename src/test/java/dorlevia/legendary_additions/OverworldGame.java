package dorlevia.legendary_additions;

import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.fml.Launcher;

/**
 * The mod started by the launcher once per test class. New players start on the airship, whose
 * rules guard its blocks, so the player is moved to the overworld where the jobs are tried.
 */
public abstract class OverworldGame {
    protected static final Block STONE = new Block(BlockBehaviour.Properties.m_284310_());
    protected static Launcher game;
    protected static ServerLevel level;
    protected static ServerPlayer player;

    @BeforeAll
    static void startGame(@TempDir Path world) throws Exception {
        game = Launcher.start(world, false);
        player = game.player;
        level = game.server.m_129783_();
        player.m_8999_(level, 0.5, 64, 0.5, 0.0F, 0.0F);
    }

    @AfterAll
    static void stopGame() {
        game.stop();
    }
}
