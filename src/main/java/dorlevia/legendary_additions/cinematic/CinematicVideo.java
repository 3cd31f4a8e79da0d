package dorlevia.legendary_additions.cinematic;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;

import dorlevia.legendary_additions.network.NetworkHandler;
import dorlevia.legendary_additions.network.packets.IntroCurtainPacket;
import dorlevia.legendary_additions.network.packets.PlayIntroVideoPacket;

public class CinematicVideo {
    public static final String FOLDER = "config/legendary_additions/";
    public static final String EXTENSION = ".mp4";

    /** Resolve a bare filename (or filename with .mp4) to the full path under the cinematics folder. */
    public static String pathFor(String nameOrFile) {
        // Any slash means a path, returned unchanged with no extension added.
        if (nameOrFile.contains("/") || nameOrFile.contains("\\")) return nameOrFile; // already a path
        // "intro" and "intro.mp4" both give "config/legendary_additions/intro.mp4"; the check is
        // case-sensitive, so "intro.MP4" gives "intro.MP4.mp4".
        return FOLDER + (nameOrFile.endsWith(EXTENSION) ? nameOrFile : nameOrFile + EXTENSION);
    }

    /** Lock the player and send the intro curtain. */
    public static void curtain(ServerPlayer player) {
        CinematicLock.start(player);
        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), new IntroCurtainPacket());
    }

    /** Tell the player's client to play the named cinematic. */
    public static void play(ServerPlayer player, String nameOrFile) {
        NetworkHandler.INSTANCE.send(PacketDistributor.PLAYER.with(() -> player),
                new PlayIntroVideoPacket(pathFor(nameOrFile)));
    }

    /** Curtain (and lock) first, then play the named cinematic. */
    public static void playWithCurtain(ServerPlayer player, String nameOrFile) {
        // The curtain is sent first, so the lock and curtain packet go out before the video
        // packet.
        curtain(player);
        play(player, nameOrFile);
    }
}
