/*
 * Plays the sound the death note plays on page turns, then opens the note edit screen for a block
 * position with its starting text and editable flag.
 */
package dorlevia.legendary_additions.client.screen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientNoteOpener {

    public static void open(BlockPos pos, String initialText, boolean editable) {
        Minecraft.m_91087_().m_91106_().m_120367_(
                SimpleSoundInstance.m_119752_(SoundEvents.f_11713_, 1.0f));
        Minecraft.m_91087_().m_91152_(new NoteEditScreen(pos, initialText, editable));
    }
}
