/*
 * Checks NoteLinks, which writes command links as [label](/command) markup, reads those commands
 * back out of text, and renders text with only the labels shown.
 */
package dorlevia.legendary_additions.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class NoteLinksTest {

    @Test
    void markupAddsTheSlashAndStripsClosingCharacters() {
        // The command is trimmed and gets a leading slash when it has none.
        assertEquals("[Home](/spawn)", NoteLinks.markup("Home", " spawn "));
        // A ] in the label and a ) in the command are removed, so neither can end the link early.
        assertEquals("[Go Home](/tp @s 1 2 3)", NoteLinks.markup("Go] Home", "/tp @s 1 2 3)"));
        assertEquals(List.of("/tp @s 1 2 3"), NoteLinks.commands(NoteLinks.markup("Go] Home", "/tp @s 1 2 3)")));
    }

    @Test
    void commandsAreTakenFromEveryCompleteLink() {
        // Links with an empty label or an empty command yield nothing.
        assertEquals(List.of("/spawn", "/warp a b"), NoteLinks.commands("Go [home](/spawn) or [there](/warp a b), not [](/x) nor [y]()"));
        assertEquals(List.of(), NoteLinks.commands("plain text"));
    }

    @Test
    void renderedLineShowsLabelsWithoutMarkup() {
        assertEquals("Go home, now", NoteLinks.toComponent("Go [home](/spawn), now").getString());
        assertEquals("a b", NoteLinks.toComponent("[a](/x) [b](/y)").getString());
    }
}
