/* Stand-in for Forge 47's net.minecraftforge.client.event.RenderPlayerEvent, written from Legendary Additions' callers. */
package net.minecraftforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class RenderPlayerEvent extends PlayerEvent {
    public RenderPlayerEvent(Player player) { super(player); }

    /** Canceling it skips drawing the player. */
    public static class Pre extends RenderPlayerEvent {
        public Pre(Player player) { super(player); }
    }

    /** After the player was drawn. */
    public static class Post extends RenderPlayerEvent {
        public Post(Player player) { super(player); }
    }
}
