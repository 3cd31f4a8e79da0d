package dorlevia.legendary_additions.entities;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;

/**
 * Orbit of one AmethystWhaleEntity around a centre point.
 * {@code phase} is the orbit angle at time 0; the XZ position at any time
 * follows from the orbit values alone.
 */
public record WhaleOrbit(UUID id, double centerX, double centerY, double centerZ,
						 double radius, double speed, double phase) {
	/**
	 * Field order must match read(): the UUID, then the six doubles in declaration order.
	 */
	public void write(FriendlyByteBuf buf) {
		buf.m_130077_(id);
		buf.writeDouble(centerX);
		buf.writeDouble(centerY);
		buf.writeDouble(centerZ);
		buf.writeDouble(radius);
		buf.writeDouble(speed);
		buf.writeDouble(phase);
	}

	public static WhaleOrbit read(FriendlyByteBuf buf) {
		return new WhaleOrbit(buf.m_130259_(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble(), buf.readDouble());
	}

	/** Orbit angle at the given time — speed is divided by the radius (at least 1) to get the angular speed. */
	public double angleAt(long time) {
		// The floor of 1 applies only to the divisor; xAt and zAt still use the raw radius, so a
		// radius of 0 keeps the position at the centre. E.g. speed 0.5 on radius 10 adds 0.05
		// radians per unit of time.
		double r = Math.max(1.0, radius);
		return phase + time * (speed / r);
	}

	public double xAt(long time) {
		return centerX + radius * Math.cos(angleAt(time));
	}

	public double zAt(long time) {
		return centerZ + radius * Math.sin(angleAt(time));
	}
}
