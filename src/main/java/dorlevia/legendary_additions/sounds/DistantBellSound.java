/*
 * Plays a bell sound that sits a few blocks from the local player, in the direction of a fixed
 * point. The constructor and each tick call anchor, which resets the volume from
 * DistantBell.volumeAt and recomputes the position. Ticking stops the sound once the player is
 * null.
 */
package dorlevia.legendary_additions.sounds;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;

import dorlevia.legendary_additions.bell.DistantBell;
import dorlevia.legendary_additions.registry.SoundRegistry;

public class DistantBellSound extends AbstractTickableSoundInstance {

    /**
     * Distance from the player, along the line toward the fixed point, at which the sound is
     * placed.
     */
    private static final double PAN_DISTANCE = 3.0;

    public DistantBellSound() {
        super(SoundRegistry.BELL_OF_SORROW_DISTANT.get(), SoundSource.AMBIENT, SoundInstance.m_235150_());
        this.f_119574_ = 1.0f;
        this.f_119582_ = false;
        this.f_119580_ = Attenuation.LINEAR;
        this.f_119578_ = false;
        this.f_119579_ = 0;
        this.anchor(Minecraft.m_91087_().f_91074_);
    }

    // Places the sound a short distance from the player in the direction of the bell.
    private void anchor(LocalPlayer player) {
        if (player == null) return;
        this.f_119573_ = DistantBell.volumeAt(player.m_20185_(), player.m_20189_());
        // Offset from the player to the point (274.5, 220.5, 4.5). A player at x 274.5, z 0.5 with
        // m_20188_ 220.5 gives (0, 0, 4) and dist 4, so the sound lands at z 3.5.
        double dx = 274.5 - player.m_20185_();
        double dy = 220.5 - player.m_20188_();
        double dz = 4.5 - player.m_20189_();
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        // Avoids dividing by zero when the player stands on the point; the offset then stays near
        // zero, so the sound sits on the player.
        if (dist < 1e-4) dist = 1.0;
        this.f_119575_ = player.m_20185_() + (dx / dist) * PAN_DISTANCE;
        this.f_119576_ = player.m_20188_() + (dy / dist) * PAN_DISTANCE;
        this.f_119577_ = player.m_20189_() + (dz / dist) * PAN_DISTANCE;
    }

    @Override
    public void m_7788_() {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) {
            this.m_119609_();
            return;
        }
        this.anchor(player);
    }

    @Override
    public boolean m_7784_() {
        return true;
    }
}
