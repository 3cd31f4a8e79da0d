/* Stand-in for Minecraft 1.20.1's net.minecraft.client.multiplayer.MultiPlayerGameMode (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** The local player's block-breaking progress. */
public class MultiPlayerGameMode {
    private boolean isDestroying;
    private BlockPos destroyBlockPos;

    /** isDestroying */
    public boolean m_105296_() { return isDestroying; }

    /** startDestroyBlock */
    public boolean m_105269_(BlockPos pos, Direction face) {
        isDestroying = true;
        destroyBlockPos = pos;
        return true;
    }

    /** continueDestroyBlock: a new target starts over. */
    public boolean m_105283_(BlockPos pos, Direction face) {
        return isDestroying && pos.equals(destroyBlockPos) || m_105269_(pos, face);
    }
}
