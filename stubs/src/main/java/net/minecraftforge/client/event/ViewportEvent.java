/* Stand-in for Forge 47's net.minecraftforge.client.event.ViewportEvent, written from Legendary Additions' callers. */
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike Forge's, this stub's event carries only the partial tick, with no renderer or camera.
 */
public class ViewportEvent extends Event {
    private final double partialTick;

    public ViewportEvent(double partialTick) { this.partialTick = partialTick; }

    public double getPartialTick() { return partialTick; }

    /** The camera angles in degrees; listeners may change them. */
    public static class ComputeCameraAngles extends ViewportEvent {
        private float yaw, pitch, roll;

        public ComputeCameraAngles(double partialTick, float yaw, float pitch, float roll) {
            super(partialTick);
            this.yaw = yaw;
            this.pitch = pitch;
            this.roll = roll;
        }

        public float getYaw() { return yaw; }

        public void setYaw(float yaw) { this.yaw = yaw; }

        public float getPitch() { return pitch; }

        public void setPitch(float pitch) { this.pitch = pitch; }

        public float getRoll() { return roll; }

        public void setRoll(float roll) { this.roll = roll; }
    }
}
