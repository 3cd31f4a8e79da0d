/*
 * Runs the colorize command through a dispatcher holding only that command, for a non-operator
 * player holding a stack named "Sword", and compares the stack's name as serialized JSON. Named
 * colours and six-digit hex set the colour and return 1. An unknown name, three-digit hex or an
 * empty hand returns 0 and keeps the name as it was. reset removes the colour, and suggestions
 * begin with reset followed by the named colours.
 */
package dorlevia.legendary_additions.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.suggestion.Suggestion;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ColorizeCommandTest {
    @TempDir
    Path world;

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private ServerPlayer player;
    private ItemStack held;

    @BeforeEach
    void setUp() {
        ColorizeCommand.register(dispatcher);
        player = TestWorld.player(TestWorld.server(world), "Alex", false);
        // A bare item gives the stack no name of its own, so the only name is the "Sword" set by
        // m_41714_.
        held = new ItemStack(new Item(new Item.Properties()));
        held.m_41714_(Component.m_237113_("Sword"));
        player.m_21008_(InteractionHand.MAIN_HAND, held);
    }


    private void assertNameColor(int rgb) {
        // The expected name is "Sword" on the empty style with the colour and m_131155_(false).
        // Comparing the JSON forms checks the colour and that flag together.
        Component expected = Component.m_237113_("Sword").m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(rgb)).m_131155_(false));
        assertEquals(Component.Serializer.m_130703_(expected), Component.Serializer.m_130703_(held.m_41786_()));
    }

    @Test
    void namedAndHexColorsRecolorTheHeldItem() throws Exception {
        // RED is expected to become 0xFF5555.
        assertEquals(1, dispatcher.execute("colorize RED", player.m_20203_()));
        assertNameColor(0xFF5555);
        // Lower-case hex is accepted and compares equal to 0x00FF80.
        assertEquals(1, dispatcher.execute("colorize #00ff80", player.m_20203_()));
        assertNameColor(0x00FF80);
    }

    @Test
    void unknownOrShortColorIsRefusedAndNameKept() throws Exception {
        String before = Component.Serializer.m_130703_(held.m_41786_());
        assertEquals(0, dispatcher.execute("colorize banana", player.m_20203_()));
        // Three hex digits are refused outright rather than expanded.
        assertEquals(0, dispatcher.execute("colorize #f80", player.m_20203_()));
        assertEquals(before, Component.Serializer.m_130703_(held.m_41786_()));
    }

    @Test
    void resetDropsTheColorAndEmptyHandIsRefused() throws Exception {
        dispatcher.execute("colorize red", player.m_20203_());
        assertEquals(1, dispatcher.execute("colorize reset", player.m_20203_()));
        // After reset the name serializes exactly like a plain, unstyled "Sword".
        assertEquals(Component.Serializer.m_130703_(Component.m_237113_("Sword")), Component.Serializer.m_130703_(held.m_41786_()));

        // f_41583_ puts an empty stack in the main hand, which the command refuses.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        assertEquals(0, dispatcher.execute("colorize red", player.m_20203_()));
    }

    @Test
    void suggestsResetThenEveryNamedColor() throws Exception {
        // The trailing space makes the suggestions those for the colour argument.
        List<Suggestion> list = dispatcher.getCompletionSuggestions(dispatcher.parse("colorize ", player.m_20203_())).get().getList();
        assertEquals(List.of("reset", "red", "dark_red"), list.subList(0, 3).stream().map(Suggestion::getText).toList());
        // 22 suggestions in all: reset plus 21 more, beginning with red and dark_red.
        assertEquals(22, list.size());
    }
}
