/*
 * Checks that m_7340_ on a seat facing yaw 90 pulls its rider's yaw back to within 105 degrees of
 * the seat, and leaves a yaw already inside that band unchanged.
 */
package dorlevia.legendary_additions.entities;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class SeatEntityTest {
    @Test
    void riderYawIsHeldWithin105DegreesOfTheSeat() {
        Level level = new Level();
        EntityType<SeatEntity> type = new EntityType<>(SeatEntity::new, MobCategory.MISC, EntityDimensions.m_20395_(0.001F, 0.001F));
        SeatEntity seat = new SeatEntity(type, level);
        SeatEntity rider = new SeatEntity(type, level);
        seat.m_146922_(90.0F);

        // A rider 150 degrees past the seat is held at 90 + 105 = 195. A rider 150 degrees before
        // it is held at 90 - 105 = -15. A rider only 60 degrees past stays at 150.
        rider.m_146922_(90.0F + 150.0F);
        seat.m_7340_(rider);
        assertEquals(195.0F, rider.m_146908_(), 1.0E-4F);

        rider.m_146922_(90.0F - 150.0F);
        seat.m_7340_(rider);
        assertEquals(-15.0F, rider.m_146908_(), 1.0E-4F);

        rider.m_146922_(90.0F + 60.0F);
        seat.m_7340_(rider);
        assertEquals(150.0F, rider.m_146908_(), 1.0E-4F);
    }
}
