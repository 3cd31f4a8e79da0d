/* Stand-in for Forge 47's net.minecraftforge.client.event.ClientPlayerNetworkEvent, written from Legendary Additions' callers. */
package net.minecraftforge.client.event;

import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    private final LocalPlayer player;

    public ClientPlayerNetworkEvent(LocalPlayer player) { this.player = player; }

    /** The local player; may be null while logging out. */
    public LocalPlayer getPlayer() { return player; }

    public static class LoggingIn extends ClientPlayerNetworkEvent {
        public LoggingIn(LocalPlayer player) { super(player); }
    }

    public static class LoggingOut extends ClientPlayerNetworkEvent {
        public LoggingOut(LocalPlayer player) { super(player); }
    }

    /** The local player was replaced (respawn or dimension change). */
    public static class Clone extends ClientPlayerNetworkEvent {
        private final LocalPlayer newPlayer;

        public Clone(LocalPlayer oldPlayer, LocalPlayer newPlayer) {
            super(oldPlayer);
            this.newPlayer = newPlayer;
        }

        public LocalPlayer getNewPlayer() { return newPlayer; }
    }
}
