/*
 * Seats a player on a block through a short-lived entity. `create` checks the block's unit box for
 * an existing SeatEntity, and only when none is there does it spawn one and mount the player.
 * While someone rides, `m_19956_` and `m_7340_` both pass through `clampRotation`, which keeps the
 * rider's yaw within 105 degrees of the seat's. `m_7688_` tries the seat's facing first and then
 * three directions derived from it.
 */
package dorlevia.legendary_additions.entities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.DismountHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

import dorlevia.legendary_additions.registry.EntityTypeRegistry;

/**
 * Seat entity a player rides to sit on a block.
 * Discarded once it has no passengers or its block is empty.
 */
public class SeatEntity extends Entity {

    private SeatEntity(Level level, BlockPos pos, double yOffset, Direction facing) {
        this(EntityTypeRegistry.SEAT_ENTITY.get(), level);
        // The 0.5 added to x and z centres the seat in the block column, and y is the block's base
        // plus `yOffset`. For example, pos (10, 64, -3) with `yOffset` 0.4 gives (10.5, 64.4,
        // -2.5).
        this.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_() + yOffset, pos.m_123343_() + 0.5);
        this.m_19915_(facing.m_122435_(), 0.0F);
    }

    public SeatEntity(EntityType<? extends SeatEntity> entityType, Level level) {
        super(entityType, level);
        f_19794_ = true;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // This check runs only while `f_46443_` is false. An empty passenger list or a true
        // `m_46859_` at the seat's position is enough to remove the seat.
        if (!this.m_9236_().f_46443_ && (m_20197_().isEmpty() || this.m_9236_().m_46859_(this.m_20183_()))) {
            this.m_142687_(RemovalReason.DISCARDED);
            // After discarding, this passes the seat's position and the block currently there to
            // `m_46717_`.
            this.m_9236_().m_46717_(this.m_20183_(), this.m_9236_().m_8055_(this.m_20183_()).m_60734_());
        }
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public double m_6048_() {
        return 0;
    }

    @Override
    protected boolean m_7341_(Entity entity) {
        return true;
    }

    @NotNull
    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    public static InteractionResult create(Level level, BlockPos pos, double yOffset, Player player, Direction facing) {
        if (!level.m_5776_()) {
            // The box is exactly the cube from `pos` to `pos + 1` on each axis. Any SeatEntity
            // found there blocks a second seat, so a player trying an occupied block is neither
            // spawned nor mounted.
            List<SeatEntity> seats = level.m_45976_(SeatEntity.class, new AABB(
                    pos.m_123341_(), pos.m_123342_(), pos.m_123343_(),
                    pos.m_123341_()+1d, pos.m_123342_()+1d, pos.m_123343_()+1d
            ));
            if (seats.isEmpty()) {
                SeatEntity entity = new SeatEntity(level, pos, yOffset, facing);
                // The seat is added to the level before the player is mounted on it with
                // `m_7998_`.
                level.m_7967_(entity);
                player.m_7998_(entity, false);
            }
        }
        // SUCCESS comes back in every case, including when `m_5776_` is true or a seat already
        // exists, so callers can't tell whether a seat was made.
        return InteractionResult.SUCCESS;
    }

    @Override
    @NotNull
    public Vec3 m_7688_(@NotNull LivingEntity entity) {
        Direction original = this.m_6350_();
        Direction[] directions = {
                original,
                original.m_122427_(),
                original.m_122428_(),
                original.m_122424_()
        };

        // The first direction with a non-null spot wins. If all four fail, the inherited result is
        // used.
        for (Direction dir : directions) {

            // Each candidate is the block next to the seat's block in `dir`.
            Vec3 dismountPos = DismountHelper.m_38441_(
                    entity.m_6095_(),
                    this.m_9236_(),
                    this.m_20183_().m_121945_(dir),
                    false
            );

            if (dismountPos != null)
                return dismountPos.m_82520_(0, 0.25, 0);
        }

        return super.m_7688_(entity);
    }

    @Override
    protected void m_20348_(Entity entity) {
        super.m_20348_(entity);
        // After the inherited setup, the new passenger takes the seat's `m_146908_` and
        // `m_146909_` values.
        entity.m_146922_(this.m_146908_());
        entity.m_146926_(this.m_146909_());
    }

    @Override
    protected void m_19956_(@NotNull Entity passenger, @NotNull MoveFunction moveFunction) {
        super.m_19956_(passenger, moveFunction);
        clampRotation(passenger);
    }

    @Override
    public void m_7340_(@NotNull Entity entity) {
        this.clampRotation(entity);
    }

    private void clampRotation(Entity passenger) {
        passenger.m_5618_(this.m_146908_());
        // Worked example: with a seat yaw of 90 and a passenger yaw of 250, the wrapped delta is
        // 160, which is clamped to 105. The correction of -55 moves the passenger to 195, and
        // `f_19859_` shifts by the same -55. A seat yaw of 0 with a passenger yaw of 300 wraps to
        // -60, which is inside the range, so the correction is 0.
        float wrappedYawDelta = Mth.m_14177_(passenger.m_146908_() - this.m_146908_());
        float clampedYawDelta = Mth.m_14036_(wrappedYawDelta, -105F, 105F);
        passenger.f_19859_ += clampedYawDelta - wrappedYawDelta;
        passenger.m_146922_(passenger.m_146908_() + clampedYawDelta - wrappedYawDelta);
        passenger.m_5616_(passenger.m_146908_());
    }
}
