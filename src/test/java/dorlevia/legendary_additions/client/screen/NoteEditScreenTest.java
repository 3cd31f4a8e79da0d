/*
 * Drives the note-edit screen through its widgets: the body box, the Link button and the command
 * box, read from m_6702_ in the order init adds them. Link acts only on a selection in the body.
 * It then shows the command box holding "/", keys sent to the screen go into it, and Enter wraps
 * the selection as "[text](command)" and hides the box. The last test checks that body text
 * survives init running again on a resize.
 */
package dorlevia.legendary_additions.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class NoteEditScreenTest {
    private NoteEditScreen screen;
    private TransparentEditBox body;
    private Button link;
    private EditBox command;

    @BeforeEach
    void open() {
        screen = new NoteEditScreen(new BlockPos(0, 64, 0), "hello world", true);
        Minecraft.m_91087_().m_91152_(screen);
        // children in the order init adds them: body, Link, command box, Apply, Cancel
        body = (TransparentEditBox) screen.m_6702_().get(0);
        link = (Button) screen.m_6702_().get(1);
        command = (EditBox) screen.m_6702_().get(2);
    }

    @AfterEach
    void close() {
        Minecraft.m_91087_().f_91080_ = null;
    }

    /** Drags across the first five characters (6 pixels each, 4 pixels of padding). */
    private void selectHello() {
        // 4 pixels of padding put x at the first character's left edge; 5 pixels down keeps y
        // inside the text line.
        int x = body.m_252754_() + 4;
        int y = body.m_252907_() + 5;
        screen.m_6375_(x, y, 0);
        // 29 pixels ends just short of 30, the right edge of the fifth 6-pixel character, so the
        // drag covers "hello".
        screen.m_7979_(x + 29, y, 0, 29, 0);
    }

    @Test
    void linkWithoutSelectionDoesNothing() {
        link.m_5691_();
        // With nothing selected the command box stays hidden and the body is unchanged.
        assertFalse(command.m_94213_());
        assertEquals("hello world", body.m_239249_());
    }

    @Test
    void linkWithSelectionWrapsItInTheTypedCommand() {
        selectHello();
        assertEquals("hello", body.getSelectedText());

        link.m_5691_();
        assertTrue(command.m_94213_());
        // The command box opens holding just "/", so typing "say hi" yields "/say hi".
        assertEquals("/", command.m_94155_());
        for (char c : "say hi".toCharArray()) screen.m_5534_(c, 0);
        screen.m_7933_(GLFW.GLFW_KEY_ENTER, 0, 0);

        // Enter both hides the box and rewrites the body, with the selection replaced and " world"
        // kept after it.
        assertFalse(command.m_94213_());
        assertEquals("[hello](/say hi) world", body.m_239249_());
    }

    @Test
    void editedTextSurvivesAResize() {
        // m_240159_ sets the body text directly rather than by typed keys.
        body.m_240159_("edited");
        // a window resize runs init again
        screen.m_6575_(Minecraft.m_91087_(), screen.f_96543_ + 100, screen.f_96544_);
        // Child 0 is fetched again instead of reusing body, since init may have put new widgets in
        // place.
        assertEquals("edited", ((TransparentEditBox) screen.m_6702_().get(0)).m_239249_());
    }
}
