package dorlevia.legendary_additions.client.screen;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.MultiLineEditBox;
import net.minecraft.client.gui.components.MultilineTextField;
import net.minecraft.client.gui.components.Whence;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * A multi-line text area drawn over the note page with no backdrop, border or scrolling.
 * Text, caret, placeholder and selection highlight are painted here; clicking, dragging and
 * double-click word selection are handled here as well. The base's private
 * {@code MultilineTextField} is captured once via reflection; if that fails, clicks and drags
 * fall back to the base behavior and the field-dependent details (selection, highlight) are skipped.
 */
@OnlyIn(Dist.CLIENT)
public class TransparentEditBox extends MultiLineEditBox {

    private static final int TEXT_COLOR = -4150127;
    private static final int PLACEHOLDER_COLOR = -7701917;
    private static final int CURSOR_COLOR = -2570323;
    private static final int HIGHLIGHT_COLOR = 0xFF0000FF;
    private static final int PADDING = 4;
    private static final int LINE_HEIGHT = 9;

    // the base class's private text field and the accessors of its selection record, looked up by reflection
    private static final Field TEXT_FIELD = findTextField();
    /**
     * Cached for all instances after the first successful lookup, and never re-checked against
     * later views.
     */
    private static Method selectionBegin;
    private static Method selectionEnd;

    private final Font noteFont;
    private final Component placeholder;

    /** the base's field, captured reflectively; null if unresolvable */
    private final MultilineTextField field;

    private long lastClickTime;
    private double lastClickX = -1.0;
    private double lastClickY = -1.0;

    public TransparentEditBox(Font font, int x, int y, int width, int height, Component placeholder, Component message) {
        super(font, x, y, width, height, placeholder, message);
        this.noteFont = font;
        this.placeholder = placeholder;
        this.field = this.resolveTextField();
    }

    private static Field findTextField() {
        for (Field f : MultiLineEditBox.class.getDeclaredFields()) {
            if (f.getType() == MultilineTextField.class) {
                f.setAccessible(true);
                return f;
            }
        }
        return null;
    }

    /** Resolves the two accessors of the selection record once (in record component order). */
    private static boolean resolveAccessors(Object view) {
        if (selectionBegin != null && selectionEnd != null) {
            return true;
        }
        // A view that is not a record yields null components and counts as unresolvable.
        var components = view.getClass().getRecordComponents();
        if (components == null || components.length < 2) {
            return false;
        }
        // Which component is begin and which is end does not matter, because selectionRange orders
        // them with min and max.
        selectionBegin = components[0].getAccessor();
        selectionEnd = components[1].getAccessor();
        selectionBegin.setAccessible(true);
        selectionEnd.setAccessible(true);
        return true;
    }

    private MultilineTextField resolveTextField() {
        if (TEXT_FIELD == null) {
            return null;
        }
        try {
            return (MultilineTextField) TEXT_FIELD.get(this);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    /** The live selection {@code [begin, end)} in character offsets, or null when unavailable. */
    private int[] selectionRange() {
        if (this.field == null) {
            return null;
        }
        try {
            // Read on each call so the range follows the current selection.
            Object view = this.field.m_239982_();
            if (!resolveAccessors(view)) {
                return null;
            }
            int begin = (int) selectionBegin.invoke(view);
            int end = (int) selectionEnd.invoke(view);
            // Normalized so begin <= end whichever direction the selection was made.
            return new int[]{Math.min(begin, end), Math.max(begin, end)};
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** The text currently selected, or the empty string when there is no selection. */
    public String getSelectedText() {
        if (this.field == null || !this.field.m_239344_()) {
            return "";
        }
        int[] range = this.selectionRange();
        if (range == null) {
            return "";
        }
        String value = this.m_239249_();
        // Offsets are clamped to [0, length] before cutting.
        return value.substring(Math.max(0, range[0]), Math.min(value.length(), range[1]));
    }

    /** Replaces the current selection with {@code replacement}. */
    public void replaceSelection(String replacement) {
        if (this.field == null) {
            return;
        }
        this.field.m_240015_(replacement); // inserting text replaces an active selection
    }

    /**
     * Wraps {@code value} to {@code wrapWidth}, as contiguous {@code [begin, end)} character
     * ranges in text order. Adds one empty tail range when the text ends in a line break
     * (or yields no lines), so the cursor always has a line to sit on.
     */
    private List<int[]> wrapLines(String value, int wrapWidth) {
        List<int[]> lines = new ArrayList<>();
        this.noteFont.m_92865_().m_92364_(value, wrapWidth, Style.f_131099_, false,
                (style, begin, end) -> lines.add(new int[]{begin, end}));
        // For text of length 3 ending in "\n", a [3, 3] line is appended after the wrapped ones.
        // Empty text gives just [0, 0].
        if (lines.isEmpty() || value.endsWith("\n")) {
            lines.add(new int[]{value.length(), value.length()});
        }
        return lines;
    }

    /** The character offset nearest the clicked pixel; rows outside the text clamp to the first or last line. */
    private int indexAt(double mouseX, double mouseY) {
        String value = this.m_239249_();
        // Same wrap width as drawing, so offsets match the lines as painted.
        List<int[]> lines = this.wrapLines(value, this.f_93618_ - PADDING * 2);
        int row = Mth.m_14107_((mouseY - this.m_252907_() - PADDING) / LINE_HEIGHT);
        // Rows above the text map to the first line and rows below map to the last, so a click
        // under the text lands on the last line.
        int[] line = lines.get(Mth.m_14045_(row, 0, lines.size() - 1));
        // walk the line glyph by glyph, snapping to the nearer side of each character
        double x = mouseX - this.m_252754_() - PADDING;
        // Clicks left of the text area go to the line's start.
        if (x <= 0) {
            return line[0];
        }
        String text = value.substring(line[0], line[1]);
        float accumulated = 0.0F;
        for (int i = 0; i < text.length(); i++) {
            float charWidth = this.noteFont.m_92895_(String.valueOf(text.charAt(i)));
            // With 6-pixel characters, x = 2 gives offset 0 and x = 4 gives offset 1, since the
            // first character's midpoint is at 3.
            if (x < accumulated + charWidth / 2.0F) {
                return line[0] + i;
            }
            accumulated += charWidth;
        }
        // Past the last glyph, the caret goes to the line's end.
        return line[1];
    }

    /** Seeks the caret to an absolute offset, extending the selection from where it stood when {@code selecting}. */
    private void seekTo(int index, boolean selecting) {
        // The selecting flag is set only for this move and cleared afterwards, so later caret
        // moves don't keep extending the selection.
        this.field.m_239950_(selecting);
        this.field.m_239797_(Whence.ABSOLUTE, index);
        this.field.m_239950_(false);
    }

    /** Double-click: selects the letter/digit run under the click. */
    private void selectWordAt(int index) {
        String value = this.m_239249_();
        // The clamp keeps an offset past the end valid. If neither neighboring character is a
        // letter or digit, start equals end and the selection is empty.
        int start = Mth.m_14045_(index, 0, value.length());
        int end = start;
        while (start > 0 && Character.isLetterOrDigit(value.charAt(start - 1))) {
            start--;
        }
        while (end < value.length() && Character.isLetterOrDigit(value.charAt(end))) {
            end++;
        }
        // Anchor at the word's start, then extend to its end.
        this.seekTo(start, false);
        this.seekTo(end, true);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (this.field == null) {
            return super.m_6375_(mouseX, mouseY, button);
        }
        if (!this.f_93624_) {
            return false;
        }
        boolean inside = this.m_239606_(mouseX, mouseY); // a click anywhere in the content area focuses
        // A click outside the box drops its focus.
        this.m_93692_(inside);
        if (inside && button == 0) {
            long now = Util.m_137550_();
            // A double click is a second press within 300 ms and less than 3 pixels from the
            // previous one on both axes.
            boolean doubleClick = now - this.lastClickTime < 300L
                    && Math.abs(mouseX - this.lastClickX) < 3.0
                    && Math.abs(mouseY - this.lastClickY) < 3.0;
            this.lastClickTime = now;
            this.lastClickX = mouseX;
            this.lastClickY = mouseY;
            int index = this.indexAt(mouseX, mouseY);
            if (doubleClick) {
                this.selectWordAt(index);
                this.lastClickTime = 0L; // the next click starts counting over
            } else {
                this.seekTo(index, Screen.m_96638_()); // shift-click extends the selection
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.field == null) {
            return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
        }
        // Only left-button drags move the selection, and only while focused; the press handler
        // sets that focus when it lands inside.
        if (!this.f_93624_ || button != 0 || !this.m_93696_()) {
            return false;
        }
        this.seekTo(this.indexAt(mouseX, mouseY), true); // extend from the press anchor
        return true;
    }

    /** Fully transparent: no backdrop and no border of any kind. */
    @Override
    protected void m_240048_(GuiGraphics graphics) {
    }

    @Override
    protected void m_239516_(GuiGraphics graphics) {
    }

    /** Scrolling is disabled, so the wheel does nothing. */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    @Override
    protected void m_240206_(double scrollAmount) {
        // Whatever amount is requested, the base is always given 0, keeping the view pinned to the
        // top.
        super.m_240206_(0.0);
    }

    @Override
    protected void m_239197_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        String value = this.m_239249_();
        int x0 = this.m_252754_() + PADDING;
        int y0 = this.m_252907_() + PADDING;
        int wrapWidth = this.f_93618_ - PADDING * 2;
        // The caret blinks: shown for 300 ms, hidden for the next 300 ms.
        boolean showCursor = this.m_93696_() && Util.m_137550_() / 300L % 2L == 0L;
        // With no text, the wrapped placeholder is drawn instead and the caret sits at the
        // top-left.
        if (value.isEmpty()) {
            int y = y0;
            for (FormattedCharSequence line : this.noteFont.m_92923_(this.placeholder, wrapWidth)) {
                graphics.m_280649_(this.noteFont, line, x0, y, PLACEHOLDER_COLOR, false);
                y += LINE_HEIGHT;
            }
            if (showCursor) {
                graphics.m_280509_(x0, y0 - 1, x0 + 1, y0 + LINE_HEIGHT, CURSOR_COLOR);
            }
            return;
        }
        List<int[]> lines = this.wrapLines(value, wrapWidth);
        // Without the reflected field the caret position is unknown, so it is placed at the end of
        // the text.
        int cursor = this.field != null ? this.field.m_239456_() : value.length();
        // A caret at text length is drawn after the loop, following the last line.
        boolean cursorInText = cursor < value.length();
        int cursorX = x0;
        int cursorY = y0;
        int lineY = y0;
        for (int[] line : lines) {
            if (showCursor && cursorInText && cursor >= line[0] && cursor <= line[1]) {
                // the caret sits inside this line: the drawn prefix's end gives its x
                cursorX = graphics.m_280056_(this.noteFont, value.substring(line[0], cursor), x0, lineY, TEXT_COLOR, false);
                graphics.m_280509_(cursorX, lineY - 1, cursorX + 1, lineY + LINE_HEIGHT, CURSOR_COLOR);
                graphics.m_280056_(this.noteFont, value.substring(cursor, line[1]), cursorX, lineY, TEXT_COLOR, false);
            } else {
                cursorX = graphics.m_280056_(this.noteFont, value.substring(line[0], line[1]), x0, lineY, TEXT_COLOR, false);
                cursorY = lineY;
            }
            lineY += LINE_HEIGHT;
        }
        if (showCursor && !cursorInText) {
            // end-of-text caret: after the last line drawn
            graphics.m_280509_(cursorX, cursorY - 1, cursorX + 1, cursorY + LINE_HEIGHT, CURSOR_COLOR);
        }
        if (this.field == null || !this.field.m_239344_()) {
            return;
        }
        int[] selection = this.selectionRange();
        if (selection == null) {
            return;
        }
        lineY = y0;
        for (int[] line : lines) {
            // Lines wholly before the selection are skipped but still advance lineY. Drawing stops
            // at the first line that starts after the selection.
            if (selection[0] > line[1]) {
                lineY += LINE_HEIGHT;
                continue;
            }
            if (line[0] > selection[1]) {
                break;
            }
            // the band spans the selected part of this line, measured by substring widths
            int startWidth = this.noteFont.m_92895_(value.substring(line[0], Math.max(selection[0], line[0])));
            int endWidth = this.noteFont.m_92895_(value.substring(line[0], Math.min(selection[1], line[1])));
            graphics.m_285944_(RenderType.m_285783_(),
                    x0 + startWidth, lineY, x0 + endWidth, lineY + LINE_HEIGHT, HIGHLIGHT_COLOR);
            lineY += LINE_HEIGHT;
        }
    }
}
