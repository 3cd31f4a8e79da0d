/*
 * Handles note lines containing links written as [label](command): markup writes that form,
 * toComponent renders a line as text with styled click-to-run segments, and commands extracts just
 * the commands, all through the shared LINK pattern.
 */
package dorlevia.legendary_additions.util;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;

/** Clickable links embedded in a note book line: [label](/command). */
public class NoteLinks {

    /**
     * Label and command must both be non-empty; the label may not contain ']' and the command may
     * not contain ')'.
     */
    private static final Pattern LINK = Pattern.compile("\\[([^\\]]+)\\]\\(([^)]+)\\)");
    public static final int LINK_COLOR = 0x7FA4D6;

    /** Canonical markup for a link label and its command. */
    public static String markup(String label, String command) {
        // Example: markup("Home", " spawn") gives "[Home](/spawn)"; stripping ']' and ')' keeps
        // the result matching LINK, but an empty label yields text LINK does not match.
        String cmd = command.trim();
        if (!cmd.startsWith("/")) cmd = "/" + cmd;
        return "[" + label.replace("]", "") + "](" + cmd.replace(")", "") + ")";
    }

    /** Renders a line with its links as clickable, underlined components. */
    public static Component toComponent(String text) {
        MutableComponent result = Component.m_237119_();
        Matcher matcher = LINK.matcher(text);
        // Text before, between and after matches is appended unstyled: "Go [home](/spawn) now"
        // yields "Go ", a link "home" running /spawn, then " now".
        int last = 0;
        while (matcher.find()) {
            if (matcher.start() > last) {
                result.m_7220_(Component.m_237113_(text.substring(last, matcher.start())));
            }
            Style style = Style.f_131099_
                    .m_178520_(LINK_COLOR)
                    .m_131162_(true)
                    .m_131142_(new ClickEvent(ClickEvent.Action.RUN_COMMAND, matcher.group(2)));
            result.m_7220_(Component.m_237113_(matcher.group(1)).m_130948_(style));
            last = matcher.end();
        }
        if (last < text.length()) {
            result.m_7220_(Component.m_237113_(text.substring(last)));
        }
        return result;
    }

    /** All link commands in a line. */
    public static List<String> commands(String text) {
        List<String> commands = new ArrayList<>();
        Matcher matcher = LINK.matcher(text);
        while (matcher.find()) commands.add(matcher.group(2));
        return commands;
    }
}
