package dorlevia.legendary_additions.playerlocator;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;

/**
 * A single entry in the Player Locator HUD: the direction and straight-line distance to another player.
 */
public class PlayerLocatorMarker {

    /**
     * Reserved {@link #uuid} marking the death entry.
     */
    public static final UUID DEATH_MARKER = new UUID(0L, 0xDEADL);
    /**
     * Colour of the death entry (a deep red).
     */
    public static final int DEATH_COLOR = 0x00C0303C;

    public final UUID uuid;
    /**
     * Direction from the viewer (a normalised unit vector).
     */
    public final Vec3 direction;
    /**
     * Straight-line distance in blocks, rounded to float.
     */
    public final float distance;
    public final int color;

    public PlayerLocatorMarker(UUID uuid, Vec3 direction, float distance, int color) {
        this.uuid = uuid;
        this.direction = direction;
        this.distance = distance;
        this.color = color;
    }

    /**
     * Field order here must match decode exactly: uuid, x, y, z, distance, color.
     */
    public void encode(FriendlyByteBuf buf) {
        buf.m_130077_(uuid);
        buf.writeDouble(direction.f_82479_);
        buf.writeDouble(direction.f_82480_);
        buf.writeDouble(direction.f_82481_);
        buf.writeFloat(distance);
        buf.writeInt(color);
    }

    public static PlayerLocatorMarker decode(FriendlyByteBuf buf) {
        UUID uuid = buf.m_130259_();
        double x = buf.readDouble();
        double y = buf.readDouble();
        double z = buf.readDouble();
        float distance = buf.readFloat();
        int color = buf.readInt();
        return new PlayerLocatorMarker(uuid, new Vec3(x, y, z), distance, color);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlayerLocatorMarker other)) return false;
        // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, which keeps
        // equals consistent with the boxed Float in hashCode.
        return color == other.color
                && Float.compare(other.distance, distance) == 0
                && uuid.equals(other.uuid)
                && direction.equals(other.direction);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid, direction, distance, color);
    }
}
