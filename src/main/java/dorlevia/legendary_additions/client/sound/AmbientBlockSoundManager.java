/*
 * Keeps looping sounds tied to block entities: each starts when the local player comes within its
 * range and stops when the player leaves, or when the block entity reports m_58901_() or belongs
 * to another level. track and untrack edit two maps keyed by block position: TRACKED holds what
 * may play, PLAYING what currently plays. tick does the work only on every tenth call. clear
 * empties both maps when the player or level is missing.
 */
package dorlevia.legendary_additions.client.sound;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class AmbientBlockSoundManager {

    /**
     * Number of tick calls between range checks; tick raises counter first and checks once counter
     * reaches this value.
     */
    private static final int CHECK_INTERVAL = 10;

    private record Entry(BlockEntity blockEntity, double range, Supplier<AbstractTickableSoundInstance> factory) {}

    private static final Map<BlockPos, Entry> TRACKED = new HashMap<>();
    private static final Map<BlockPos, AbstractTickableSoundInstance> PLAYING = new HashMap<>();
    private static int counter = 0;
    private static boolean wasPaused = false;

    private AmbientBlockSoundManager() {}

    private static void stopSound(AbstractTickableSoundInstance sound) {
        if (sound == null) return;
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft != null) minecraft.m_91106_().m_120399_(sound);
    }

    public static void track(BlockEntity blockEntity, double range, Supplier<AbstractTickableSoundInstance> factory) {
        BlockPos pos = blockEntity.m_58899_().m_7949_();
        // Re-tracking a position stops its old sound so two instances never overlap at one spot.
        stopSound(PLAYING.remove(pos));
        TRACKED.put(pos, new Entry(blockEntity, range, factory));
        // Forces a check on the next tick: counter becomes 11, not below 10, so the new sound
        // starts without waiting.
        counter = CHECK_INTERVAL;
    }

    public static void untrack(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.m_58899_();
        TRACKED.remove(pos);
        stopSound(PLAYING.remove(pos));
    }

    public static void clear() {
        for (var sound : PLAYING.values()) stopSound(sound);
        PLAYING.clear();
        TRACKED.clear();
        counter = 0;
        wasPaused = false;
    }

    // Stops every playing sound; the next check starts them again
    private static void restartAll(SoundManager soundManager) {
        for (var sound : PLAYING.values()) {
            soundManager.m_120399_(sound);
        }
        PLAYING.clear();
        // restartAll runs before counter++ in tick, so the check that restarts in-range sounds
        // happens in the same tick.
        counter = CHECK_INTERVAL;
    }

    public static void tick() {
        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;
        if (player == null || minecraft.f_91073_ == null) {
            if (!TRACKED.isEmpty() || !PLAYING.isEmpty()) clear();
            return;
        }

        // While m_91104_() returns true only wasPaused is set; on the first tick after that, every
        // sound is stopped and rebuilt.
        if (minecraft.m_91104_()) {
            wasPaused = true;
            return;
        }

        SoundManager soundManager = minecraft.m_91106_();
        if (wasPaused) {
            wasPaused = false;
            restartAll(soundManager);
        }

        counter++;
        if (counter < CHECK_INTERVAL) {
            return;
        }
        counter = 0;

        Iterator<Map.Entry<BlockPos, Entry>> iterator = TRACKED.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<BlockPos, Entry> mapEntry = iterator.next();
            BlockPos pos = mapEntry.getKey();
            Entry entry = mapEntry.getValue();

            // Such entries are dropped with their sound; iterator.remove is what allows deleting
            // while looping.
            if (entry.blockEntity().m_58901_() || entry.blockEntity().m_58904_() != minecraft.f_91073_) {
                AbstractTickableSoundInstance sound = PLAYING.remove(pos);
                if (sound != null) soundManager.m_120399_(sound);
                iterator.remove();
                continue;
            }

            double range = entry.range();
            // Measures from the block centre against range squared, so a range of 8 covers
            // positions up to 64 in squared distance.
            boolean inRange = player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= range * range;
            AbstractTickableSoundInstance current = PLAYING.get(pos);

            if (inRange) {
                // A finished loop is replaced rather than left silent: a new instance comes from
                // the factory when none exists, m_7801_() is true, or m_120403_ returns false for
                // it.
                if (current == null || current.m_7801_() || !soundManager.m_120403_(current)) {
                    AbstractTickableSoundInstance sound = entry.factory().get();
                    soundManager.m_120367_(sound);
                    PLAYING.put(pos, sound);
                }
            } else if (current != null) {
                soundManager.m_120399_(current);
                PLAYING.remove(pos);
            }
        }
    }
}
