/* Stand-in for Forge 47's net.minecraftforge.client.event.RenderArmEvent, written from Legendary Additions' callers. */
package net.minecraftforge.client.event;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike Forge's event, this stub carries no pose stack, buffer source or packed light.
 */
public class RenderArmEvent extends Event {
    private final AbstractClientPlayer player;
    private final HumanoidArm arm;

    public RenderArmEvent(AbstractClientPlayer player, HumanoidArm arm) {
        this.player = player;
        this.arm = arm;
    }

    public AbstractClientPlayer getPlayer() { return player; }

    public HumanoidArm getArm() { return arm; }
}
