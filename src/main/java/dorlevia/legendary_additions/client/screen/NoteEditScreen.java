package dorlevia.legendary_additions.client.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import org.lwjgl.glfw.GLFW;

import dorlevia.legendary_additions.network.packets.NoteCommandMessage;
import dorlevia.legendary_additions.network.packets.SaveNoteMessage;
import dorlevia.legendary_additions.util.NoteLinks;

/**
 * Edits or shows the text of a note at a block position.
 * <p>
 * In editable mode the body is a multi-line {@link TransparentEditBox} drawn over the page.
 * With text selected, the &quot;Link&quot; button opens a command box (seeded with
 * {@code /}); the command is attached to the selection and is sent to the server when the
 * linked text is clicked in the read-only view.
 */
@OnlyIn(Dist.CLIENT)
public class NoteEditScreen extends Screen {

    private static final ResourceLocation TEXTURE = new ResourceLocation("legendary_additions", "textures/gui/note.png");
    private static final int IMAGE_WIDTH = 192;
    private static final int IMAGE_HEIGHT = 192;

    private static final int BOX_WIDTH = 100;
    private static final int BOX_HEIGHT = 130;
    private static final int BOX_X = 46;
    private static final int BOX_Y = 31;

    private static final int TEXT_COLOR = -4150127;
    private static final int LINE_HEIGHT = 9;
    private static final int TOOLBAR_HEIGHT = 20;

    private final BlockPos pos;
    private final String initialText;
    private final boolean editable;

    private TransparentEditBox editBox;
    private Button linkButton;
    private EditBox commandBox;
    private Button applyButton;
    private Button cancelButton;

    /** the span the link command is attached to, captured before {@link #commandBox} takes focus */
    private String pendingSelection = "";

    // view-mode cache: pre-wrapped, link-styled lines, and where each is drawn
    private final List<FormattedCharSequence> viewLines = new ArrayList<>();
    private final List<Integer> viewLineX = new ArrayList<>();
    private int viewTop;

    /**
     * editable selects between the text-editing layout and the read-only view with clickable
     * links. text is the starting body in both.
     */
    public NoteEditScreen(BlockPos pos, String text, boolean editable) {
        super(Component.m_237115_("screen.legendary_additions.note"));
        this.pos = pos;
        this.initialText = text;
        this.editable = editable;
    }

    @Override
    protected void m_7856_() {
        int left = (this.f_96543_ - IMAGE_WIDTH) / 2;
        int top = (this.f_96544_ - IMAGE_HEIGHT) / 2;

        // The read-only view adds no widgets, only the cached lines. Link clicks are resolved by
        // position in the mouse handler below.
        if (!this.editable) {
            this.buildViewLines(left, top);
            return;
        }

        // On a resize init runs again, and the body keeps the text being edited.
        String body = this.editBox == null ? this.initialText : this.editBox.m_239249_();
        this.editBox = new TransparentEditBox(this.f_96547_,
                left + BOX_X, top + BOX_Y, BOX_WIDTH, BOX_HEIGHT,
                Component.m_237115_("screen.legendary_additions.note.placeholder"), Component.m_237119_());
        this.editBox.m_240159_(body);
        // Body length is capped at 1024 characters.
        this.editBox.m_239313_(1024);
        this.m_142416_(this.editBox);

        // the toolbar sits just below the page
        int toolbarY = top + IMAGE_HEIGHT + 4;
        this.linkButton = Button.m_253074_(Component.m_237115_("screen.legendary_additions.note.link"),
                        b -> this.startLink())
                .m_252987_(left + IMAGE_WIDTH - 50, toolbarY, 50, TOOLBAR_HEIGHT).m_253136_();
        this.m_142416_(this.linkButton);

        // Toolbar layout relative to the page's left edge: command box 0-104, Apply 108-148,
        // Cancel 152-192, each 4 pixels apart. Link (142-192) overlaps Apply and Cancel, so it is
        // hidden whenever they are shown.
        this.commandBox = new EditBox(this.f_96547_, left, toolbarY, 104, TOOLBAR_HEIGHT,
                Component.m_237115_("screen.legendary_additions.note.link_hint"));
        this.commandBox.m_94199_(256);
        this.commandBox.m_257771_(Component.m_237115_("screen.legendary_additions.note.link_hint"));
        // Hidden until a link is started; its visibility is what linkMode() reports.
        this.commandBox.m_94194_(false);
        this.m_142416_(this.commandBox);

        this.applyButton = Button.m_253074_(Component.m_237115_("screen.legendary_additions.note.link_apply"),
                        b -> this.applyLink())
                .m_252987_(left + IMAGE_WIDTH - 84, toolbarY, 40, TOOLBAR_HEIGHT).m_253136_();
        this.applyButton.f_93624_ = false;
        this.m_142416_(this.applyButton);

        this.cancelButton = Button.m_253074_(Component.m_237115_("screen.legendary_additions.note.link_cancel"),
                        b -> this.cancelLink())
                .m_252987_(left + IMAGE_WIDTH - 40, toolbarY, 40, TOOLBAR_HEIGHT).m_253136_();
        this.cancelButton.f_93624_ = false;
        this.m_142416_(this.cancelButton);

        // start with the body focused
        this.m_264313_(this.editBox);
        this.editBox.m_93692_(true);
    }

    /** Caches the page as pre-wrapped, link-colored lines, vertically centered in the page. */
    private void buildViewLines(int left, int top) {
        this.viewLines.clear();
        this.viewLineX.clear();
        this.viewLines.addAll(this.f_96547_.m_92923_(NoteLinks.toComponent(this.initialText), BOX_WIDTH));
        // With 5 lines the text is 45 high and starts (130 - 45) / 2 = 42 below the box top.
        // Beyond 14 lines the offset turns negative and the text rises above the box.
        int totalHeight = this.viewLines.size() * LINE_HEIGHT;
        this.viewTop = top + BOX_Y + (BOX_HEIGHT - totalHeight) / 2;
        for (FormattedCharSequence line : this.viewLines) {
            // Each line is centered on its own width: a 60-wide line starts 20 pixels into the
            // 100-wide box.
            this.viewLineX.add(left + BOX_X + (BOX_WIDTH - this.f_96547_.m_92724_(line)) / 2);
        }
    }

    private void startLink() {
        String selected = this.editBox.getSelectedText();
        // Without a selection there is nothing to attach a command to, so the button does nothing.
        if (selected.isEmpty()) {
            return;
        }
        this.pendingSelection = selected;
        this.commandBox.m_94144_("/");
        this.commandBox.m_94194_(true);
        this.applyButton.f_93624_ = true;
        this.cancelButton.f_93624_ = true;
        this.linkButton.f_93624_ = false;
        // hand the caret and the typed characters over to the command box for the duration
        this.m_7522_(this.commandBox);
        this.commandBox.m_93692_(true);
        this.commandBox.m_94201_(); // caret at the end, after the seeded "/"
    }

    private void applyLink() {
        String command = this.commandBox.m_94155_().trim();
        // A blank command or the bare seeded slash counts as no link and only leaves link mode.
        if (command.isEmpty() || command.equals("/")) {
            this.cancelLink();
            return;
        }
        // The selection is replaced by its markup form, so the link is carried in the body text
        // itself.
        this.editBox.replaceSelection(NoteLinks.markup(this.pendingSelection, command));
        this.cancelLink();
    }

    private void cancelLink() {
        this.pendingSelection = "";
        this.commandBox.m_94194_(false);
        this.applyButton.f_93624_ = false;
        this.cancelButton.f_93624_ = false;
        this.linkButton.f_93624_ = true;
        // give the caret back to the body, where editing continues
        this.m_7522_(this.editBox);
        this.editBox.m_93692_(true);
    }

    /** True while the link-command box is shown. */
    private boolean linkMode() {
        return this.commandBox != null && this.commandBox.m_94213_();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Enter and Escape are taken only in link mode, and they are consumed there so they never
        // reach the base handling. Otherwise keys go to the base as usual.
        if (this.linkMode()) {
            if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER) {
                this.applyLink();
                return true;
            }
            if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                this.cancelLink();
                return true;
            }
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only the read-only view reacts to link clicks, and only to RUN_COMMAND click events. Any
        // other style falls through to the base handling.
        if (!this.editable && button == GLFW.GLFW_MOUSE_BUTTON_LEFT) {
            Style style = this.styleAt(mouseX, mouseY);
            if (style != null && style.m_131182_() != null
                    && style.m_131182_().m_130622_() == ClickEvent.Action.RUN_COMMAND) {
                this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0f));
                // The command goes to the server together with this note's position; nothing is
                // run on the client here.
                NoteCommandMessage.sendToServer(this.pos, style.m_131182_().m_130623_());
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /** The formatting under the cursor in the read-only view, or null when off the text. */
    private Style styleAt(double mouseX, double mouseY) {
        // Row index uses 9 pixels per line: a click 20 pixels below viewTop lands on row 2.
        int index = (int) Math.floor((mouseY - this.viewTop) / LINE_HEIGHT);
        if (mouseY < this.viewTop || index < 0 || index >= this.viewLines.size()) {
            return null;
        }
        FormattedCharSequence line = this.viewLines.get(index);
        int lineX = this.viewLineX.get(index);
        // Both edges are inclusive, so a click exactly at the line's right end still resolves.
        if (mouseX < lineX || mouseX > lineX + this.f_96547_.m_92724_(line)) {
            return null;
        }
        return this.f_96547_.m_92865_().m_92338_(line, (int) (mouseX - lineX));
    }

    @Override
    public void m_7379_() {
        // editBox exists only in editable mode. The current text is sent on every close, whether
        // changed or not.
        if (this.editable && this.editBox != null) {
            // save the edited text on close
            SaveNoteMessage.sendToServer(this.pos, this.editBox.m_239249_());
        }
        super.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        int left = (this.f_96543_ - IMAGE_WIDTH) / 2;
        int top = (this.f_96544_ - IMAGE_HEIGHT) / 2;
        // the page texture; the edit box draws itself through super.render
        graphics.m_280163_(TEXTURE, left, top, 0, 0, IMAGE_WIDTH, IMAGE_HEIGHT, 256, 256);
        // Read-only lines use the same start and 9-pixel step as styleAt, which keeps hit-testing
        // aligned with what is drawn.
        if (!this.editable) {
            int y = this.viewTop;
            for (int i = 0; i < this.viewLines.size(); i++) {
                graphics.m_280649_(this.f_96547_, this.viewLines.get(i), this.viewLineX.get(i), y, TEXT_COLOR, false);
                y += LINE_HEIGHT;
            }
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
