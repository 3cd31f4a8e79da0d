/*
 * Runs the whole mod through Launcher with LegendaryNpcCompat.MOD_ID added to the mod list, then
 * checks what /ability list prints. One ability comes from the command's own grant and the other
 * from Abilities.GRANTED, keyed by the player's m_20148_(). Output is captured by swapping
 * System.out only around the list command.
 */
package dorlevia.legendary_additions.integration.legendarynpc;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Set;

import com.krampus.legendarynpc.api.abilities.Abilities;

import net.minecraftforge.fml.Launcher;
import net.minecraftforge.fml.ModList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dorlevia.legendary_additions.integration.legendarynpc.abilities.AbilityIds;

/** The running mod with LegendaryNPC installed: its abilities join the command's own grants. */
class LegendaryNpcCompatTest {

    @Test
    void abilityListShowsCommandGrantsThenLegendaryNpcAbilities(@TempDir Path world) throws Exception {
        // The id is added before Launcher.start, so the started game already sees LegendaryNPC in
        // the mod list.
        ModList.get().mods.add(LegendaryNpcCompat.MOD_ID);
        Launcher game = Launcher.start(world, false);
        try {
            // A quest granted the death locator; the id only counts once common setup registered it.
            Abilities.GRANTED.put(game.player.m_20148_(), Set.of(AbilityIds.DEATH_LOCATOR));
            game.input("/ability grant legendary_additions:free_waystones");

            PrintStream console = System.out;
            ByteArrayOutputStream said = new ByteArrayOutputStream();
            // Autoflush is on, so each printed line reaches the buffer at once, and the finally
            // block restores the real console even if the command throws.
            System.setOut(new PrintStream(said, true));
            try {
                game.input("/ability list");
            } finally {
                System.setOut(console);
            }
            // The expected text fixes the order: the command grant free_waystones comes first,
            // then death_locator from LegendaryNPC, both after "Dev: ". The full output doubles as
            // the failure message.
            assertTrue(said.toString().contains("Dev: legendary_additions:free_waystones, legendary_additions:death_locator"), said.toString());
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the game running for later
            // tests.
            game.stop();
        }
    }
}
