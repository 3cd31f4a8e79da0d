/*
 * Shows the player's death records as a book, three entries per page and two pages per spread,
 * with arrows, a total death count and a spread indicator. Init turns each record into wrapped
 * text lines kept in entries, in the same order as records, and sets the starting spread. Each
 * frame draws the book, entry cards, hover highlights, arrows, text and labels, then a tooltip for
 * the record whose icon is under the mouse. Left clicks on an arrow change the spread, and a click
 * on a record icon copies its coordinates to the clipboard. The screen does not pause the game.
 */
package dorlevia.legendary_additions.client.screen;

import com.mojang.blaze3d.vertex.PoseStack;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import dorlevia.legendary_additions.capabilities.death_position.DeathRecord;

@OnlyIn(Dist.CLIENT)
public class DeathNoteScreen extends Screen {

    private static final ResourceLocation BOOK =
            new ResourceLocation("legendary_additions", "textures/gui/death_note.png");

    private static final boolean DEBUG_OUTLINE = false;

    /**
     * The sheet is 512 by 512, and every blit passes this size so all U and V values are pixels on
     * this sheet.
     */
    private static final int TEXTURE_SIZE = 512;
    /**
     * The book is cut from UV (0,0) at this size and centred on screen; every other position is an
     * offset from its top-left corner.
     */
    private static final int BOOK_WIDTH = 302;

    private static final int BOOK_HEIGHT = 182;

    private static final int LEFT_TEXT_X = 60;
    private static final int RIGHT_TEXT_X = 204;
    private static final int TEXT_Y = 28;
    private static final int TEXT_WIDTH = 70;
    private static final int LINE_HEIGHT = 8;

    /**
     * Text is drawn at 0.95 scale, so wrapping uses TEXT_WIDTH / TEXT_SCALE: round(70 / 0.95) = 74
     * unscaled pixels fill 70 on screen.
     */
    private static final float TEXT_SCALE = 0.95F;
    private static final int ENTRIES_PER_PAGE = 3;
    private static final int SLOT_LINES = 6;
    /**
     * Vertical step between slots on a page, the same step as in SLOT_ICON_Y and SLOT_CARD_Y (28,
     * 75, 122).
     */
    private static final int SLOT_SPACING = 47;
    /**
     * Negative, so the total label sits 8 pixels above the book's top edge.
     */
    private static final int TOTAL_LABEL_Y = -8;

    /**
     * Larger than BOOK_HEIGHT (182), so the spread indicator is drawn below the book.
     */
    private static final int PAGE_LABEL_Y = 187;

    /**
     * Extra pixels between lines: each line advances round(8 × 0.95) + 2 = 10 pixels.
     */
    private static final int LINE_SPACING = 2;

    // Clickable entry icon area
    private static final int ICON_SIZE = 26;
    private static final int LEFT_ICON_X = 30;
    private static final int RIGHT_ICON_X = 174;
    /**
     * Index by slot 0 to 2; the left page uses LEFT_ICON_X and the right page RIGHT_ICON_X.
     */
    private static final int[] SLOT_ICON_Y = {28, 75, 122};

    // Entry card cropped from the book texture
    private static final int CARD_U = 0;
    private static final int CARD_V = 209;
    private static final int CARD_W = 110;
    private static final int CARD_H = 45;
    private static final int LEFT_CARD_X = 24;
    private static final int RIGHT_CARD_X = 168;
    /**
     * Card tops per slot, each 9 pixels above the matching icon and text top.
     */
    private static final int[] SLOT_CARD_Y = {19, 66, 113};

    // Highlight drawn over a hovered entry icon
    private static final int HOVER_U = 0;
    private static final int HOVER_V = 182;
    private static final int HOVER_W = ICON_SIZE;
    private static final int HOVER_H = 27;

    private static final int ARROW_V = 182;
    private static final int ARROW_W = 16;
    private static final int ARROW_H = 16;
    private static final int LEFT_ARROW_U = 26;
    private static final int LEFT_ARROW_HOVER_U = 42;
    private static final int RIGHT_ARROW_HOVER_U = 58;
    private static final int RIGHT_ARROW_U = 74;
    private static final int BACK_ARROW_X = 122;
    private static final int FORWARD_ARROW_X = 164;
    /**
     * Equal to BOOK_HEIGHT, so both arrows sit just under the book's bottom edge.
     */
    private static final int ARROW_Y = 182;

    /**
     * ARGB colours with full alpha; the first line of each entry uses NUMBER_COLOR and the rest
     * TEXT_COLOR.
     */
    private static final int TEXT_COLOR = 0xFFE1F3F0;
    private static final int NUMBER_COLOR = 0xFFB6FDFF;

    /**
     * Day.month.two-digit-year then 24-hour time, in the system time zone.
     */
    private static final DateTimeFormatter DATE_FORMAT = DateTimeFormatter.ofPattern("dd.MM.yy HH:mm");

    private final int deathCount;
    private final List<DeathRecord> records;
    /**
     * One list of wrapped lines per record, indexed like records.
     */
    private final List<List<FormattedCharSequence>> entries = new ArrayList<>();
    /**
     * -1 until the first build, afterwards the index of the shown spread, whose pages are columns
     * spread * 2 and spread * 2 + 1.
     */
    private int spread = -1;

    public DeathNoteScreen(int deathCount, List<DeathRecord> records) {
        super(Component.m_237115_("screen.legendary_additions.death_note.title"));
        this.deathCount = deathCount;
        this.records = records;
    }

    @Override
    protected void m_7856_() {
        // Init runs when the screen opens and again on each resize, so entries are rebuilt with
        // the current font.
        buildEntries();
    }

    private void buildEntries() {
        entries.clear();
        for (DeathRecord r : records) {
            List<FormattedCharSequence> entry = new ArrayList<>();
            entry.addAll(split(Component.m_237110_("screen.legendary_additions.death_note.number", r.number)));
            entry.addAll(split(Component.m_237110_("screen.legendary_additions.death_note.dimension", r.dimension)));

            // A timestamp of zero or less gives no date line, so that entry has one line fewer.
            if (r.timestamp > 0) {
                String date = Instant.ofEpochMilli(r.timestamp)
                        .atZone(ZoneId.systemDefault())
                        .format(DATE_FORMAT);
                entry.addAll(split(Component.m_237110_("screen.legendary_additions.death_note.date", date)));
            }
            entries.add(entry);
        }

        // Opens on the last spread (with no records, spread 0); a resize keeps the spread shown.
        if (spread < 0) spread = Math.max(0, spreadCount() - 1);
    }

    private int columnCount() {
        // Ceiling of entries / 3, but never below 1, so an empty book still has one page: 7
        // entries give (7 + 2) / 3 = 3 columns.
        return Math.max(1, (entries.size() + ENTRIES_PER_PAGE - 1) / ENTRIES_PER_PAGE);
    }

    private int spreadCount() {
        // Ceiling of columns / 2: 3 columns give 2 spreads, and the second shows column 2 on the
        // left with an empty right page.
        return (columnCount() + 1) / 2;
    }

    private boolean canGoBack() {
        return spread > 0;
    }

    private boolean canGoForward() {
        return spread < spreadCount() - 1;
    }

    private List<FormattedCharSequence> split(Component component) {
        return this.f_96547_.m_92923_(component, Math.round(TEXT_WIDTH / TEXT_SCALE));
    }

    private void previousSpread() {
        if (spread > 0) {
            spread--;
        }
    }

    private void nextSpread() {
        if (spread < spreadCount() - 1) {
            spread++;
        }
    }

    private boolean inRect(int mouseX, int mouseY, int rx, int ry, int w, int h) {
        // The right and bottom edges are excluded, so a 26-pixel icon at x = 30 covers x 30 to 55.
        return mouseX >= rx && mouseX < rx + w && mouseY >= ry && mouseY < ry + h;
    }

    private void drawColumn(GuiGraphics guiGraphics, int columnIndex, int columnX, int top) {
        // The right page of the last spread can start past the end of entries, and the loop then
        // draws nothing.
        int firstEntry = columnIndex * ENTRIES_PER_PAGE;
        int lineAdvance = Math.round(LINE_HEIGHT * TEXT_SCALE) + LINE_SPACING;
        for (int slot = 0; slot < ENTRIES_PER_PAGE; slot++) {
            int entryIndex = firstEntry + slot;
            if (entryIndex >= entries.size()) {
                break;
            }
            // Slot tops step by 47 from TEXT_Y, so slot 2 of a page starts 28 + 94 = 122 below the
            // book top.
            int y = top + TEXT_Y + slot * SLOT_SPACING;
            int lineIndex = 0;
            for (FormattedCharSequence line : entries.get(entryIndex)) {
                int color = lineIndex == 0 ? NUMBER_COLOR : TEXT_COLOR;
                PoseStack pose = guiGraphics.m_280168_();
                pose.m_85836_();
                // Translating before scaling keeps the line's position in unscaled screen pixels
                // while the glyphs shrink around that point.
                pose.m_252880_(columnX, y, 0.0F);
                pose.m_85841_(TEXT_SCALE, TEXT_SCALE, 1.0F);
                guiGraphics.m_280649_(this.f_96547_, line, 0, 0, color, false);
                pose.m_85849_();
                y += lineAdvance;
                lineIndex++;
            }
        }
    }

    private void renderArrows(GuiGraphics guiGraphics, int x, int top, int mouseX, int mouseY) {
        int ay = top + ARROW_Y;
        if (canGoBack()) {
            int bx = x + BACK_ARROW_X;
            boolean hover = inRect(mouseX, mouseY, bx, ay, ARROW_W, ARROW_H);
            guiGraphics.m_280163_(BOOK, bx, ay, hover ? LEFT_ARROW_HOVER_U : LEFT_ARROW_U, ARROW_V,
                    ARROW_W, ARROW_H, TEXTURE_SIZE, TEXTURE_SIZE);
        }
        if (canGoForward()) {
            int fx = x + FORWARD_ARROW_X;
            boolean hover = inRect(mouseX, mouseY, fx, ay, ARROW_W, ARROW_H);
            guiGraphics.m_280163_(BOOK, fx, ay, hover ? RIGHT_ARROW_HOVER_U : RIGHT_ARROW_U, ARROW_V,
                    ARROW_W, ARROW_H, TEXTURE_SIZE, TEXTURE_SIZE);
        }
    }

    private void renderCards(GuiGraphics guiGraphics, int columnIndex, int cardX, int top) {
        int firstEntry = columnIndex * ENTRIES_PER_PAGE;
        for (int slot = 0; slot < ENTRIES_PER_PAGE; slot++) {
            int entryIndex = firstEntry + slot;
            // Stops at the first slot past the last record, so only filled slots get a card.
            if (entryIndex >= records.size()) {
                break;
            }
            int cy = top + SLOT_CARD_Y[slot];
            guiGraphics.m_280163_(BOOK, cardX, cy, CARD_U, CARD_V, CARD_W, CARD_H, TEXTURE_SIZE, TEXTURE_SIZE);
        }
    }

    private void renderHover(GuiGraphics guiGraphics, int columnIndex, int iconX, int top, int mouseX, int mouseY) {
        int firstEntry = columnIndex * ENTRIES_PER_PAGE;
        for (int slot = 0; slot < ENTRIES_PER_PAGE; slot++) {
            int entryIndex = firstEntry + slot;
            if (entryIndex >= records.size()) {
                break;
            }
            int ry = top + SLOT_ICON_Y[slot];
            if (inRect(mouseX, mouseY, iconX, ry, ICON_SIZE, ICON_SIZE)) {
                guiGraphics.m_280163_(BOOK, iconX, ry, HOVER_U, HOVER_V, HOVER_W, HOVER_H, TEXTURE_SIZE, TEXTURE_SIZE);
            }
        }
    }

    /**
     * Works out the book origin the same way as the render method, so hit areas match what is
     * drawn; the left page is checked first.
     */
    private DeathRecord recordAt(int mouseX, int mouseY) {
        int x = (this.f_96543_ - BOOK_WIDTH) / 2;
        int top = (this.f_96544_ - BOOK_HEIGHT) / 2;
        DeathRecord left = recordInColumn(spread * 2, x + LEFT_ICON_X, top, mouseX, mouseY);
        if (left != null) {
            return left;
        }
        return recordInColumn(spread * 2 + 1, x + RIGHT_ICON_X, top, mouseX, mouseY);
    }

    private DeathRecord recordInColumn(int columnIndex, int iconX, int top, int mouseX, int mouseY) {
        int firstEntry = columnIndex * ENTRIES_PER_PAGE;
        for (int slot = 0; slot < ENTRIES_PER_PAGE; slot++) {
            int entryIndex = firstEntry + slot;
            // Returning at the first empty slot is enough, because every later slot on the page is
            // past the end too.
            if (entryIndex >= records.size()) {
                return null;
            }
            int ry = top + SLOT_ICON_Y[slot];
            if (inRect(mouseX, mouseY, iconX, ry, ICON_SIZE, ICON_SIZE)) {
                return records.get(entryIndex);
            }
        }
        return null;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only the left button navigates or copies; other buttons go to the base screen.
        if (button == 0) {
            int x = (this.f_96543_ - BOOK_WIDTH) / 2;
            int top = (this.f_96544_ - BOOK_HEIGHT) / 2;
            int ay = top + ARROW_Y;
            // Each arrow reacts only when it is drawn, so a click where a hidden arrow would be
            // falls through to the record check.
            if (canGoBack() && inRect((int) mouseX, (int) mouseY, x + BACK_ARROW_X, ay, ARROW_W, ARROW_H)) {
                previousSpread();
                playPageSound();
                return true;
            }
            if (canGoForward() && inRect((int) mouseX, (int) mouseY, x + FORWARD_ARROW_X, ay, ARROW_W, ARROW_H)) {
                nextSpread();
                playPageSound();
                return true;
            }
            DeathRecord r = recordAt((int) mouseX, (int) mouseY);
            if (r != null) {
                // The copied text is the three block coordinates joined by spaces, such as "12 64
                // -30".
                Minecraft.m_91087_().f_91068_.m_90911_(
                        r.pos.m_123341_() + " " + r.pos.m_123342_() + " " + r.pos.m_123343_());
                Minecraft.m_91087_().m_91106_()
                        .m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
                return true;
            }
        }
        // Clicks not handled here go to the base screen so its widgets still get them.
        return super.m_6375_(mouseX, mouseY, button);
    }

    private void playPageSound() {
        Minecraft.m_91087_().m_91106_().m_120367_(
                SimpleSoundInstance.m_119752_(SoundEvents.f_11713_, 1.0F));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        int x = (this.f_96543_ - BOOK_WIDTH) / 2;
        int top = (this.f_96544_ - BOOK_HEIGHT) / 2;
        guiGraphics.m_280163_(BOOK, x, top, 0, 0, BOOK_WIDTH, BOOK_HEIGHT, TEXTURE_SIZE, TEXTURE_SIZE);

        // Cards go down before hover highlights and text, so those are drawn on top of the cards.
        renderCards(guiGraphics, spread * 2, x + LEFT_CARD_X, top);
        renderCards(guiGraphics, spread * 2 + 1, x + RIGHT_CARD_X, top);
        renderHover(guiGraphics, spread * 2, x + LEFT_ICON_X, top, mouseX, mouseY);
        renderHover(guiGraphics, spread * 2 + 1, x + RIGHT_ICON_X, top, mouseX, mouseY);
        renderArrows(guiGraphics, x, top, mouseX, mouseY);

        drawColumn(guiGraphics, spread * 2, x + LEFT_TEXT_X, top);
        drawColumn(guiGraphics, spread * 2 + 1, x + RIGHT_TEXT_X, top);

        if (records.isEmpty()) {
            Component empty = Component.m_237115_("screen.legendary_additions.death_note.empty");
            // Same colour as TEXT_COLOR but with 0xBF alpha, so the empty-book message is partly
            // transparent.
            guiGraphics.m_280614_(this.f_96547_, empty, x + LEFT_TEXT_X - 34, top + 83, 0xBFE1F3F0, false);
        }

        Component total = Component.m_237110_("screen.legendary_additions.death_note.total", deathCount)
                .m_130940_(ChatFormatting.BOLD);
        // Centred on x + 151, about half of the 302-pixel book width, by taking half the label's
        // width off.
        int totalX = x + 151 - this.f_96547_.m_92852_(total) / 2;
        guiGraphics.m_280614_(this.f_96547_, total, totalX, top + TOTAL_LABEL_Y, TEXT_COLOR, false);
        // Shows the spread as 1-based against spreadCount, for example "2/3".
        Component pageIndicator = Component.m_237113_((spread + 1) + "/" + spreadCount());
        guiGraphics.m_280614_(this.f_96547_, pageIndicator,
                x + 151 - this.f_96547_.m_92852_(pageIndicator) / 2, top + PAGE_LABEL_Y, TEXT_COLOR, false);

        // The tooltip is drawn after the base screen's widgets so it appears above them.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        DeathRecord hovered = recordAt(mouseX, mouseY);
        if (hovered != null) {
            List<Component> tooltip = List.of(
                    Component.m_237110_("screen.legendary_additions.death_note.tooltip_title", hovered.number),
                    Component.m_237110_("screen.legendary_additions.death_note.tooltip_x", hovered.pos.m_123341_()),
                    Component.m_237110_("screen.legendary_additions.death_note.tooltip_y", hovered.pos.m_123342_()),
                    Component.m_237110_("screen.legendary_additions.death_note.tooltip_z", hovered.pos.m_123343_()),
                    Component.m_237115_("screen.legendary_additions.death_note.tooltip_copy")
                            .m_130940_(ChatFormatting.GRAY)
            );
            guiGraphics.m_280666_(this.f_96547_, tooltip, mouseX, mouseY);
        }
    }

    @Override
    public boolean m_7043_() {
        // Returning false keeps the game running while the book is open.
        return false;
    }
}
