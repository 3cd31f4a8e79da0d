/*
 * A chain segment's hitbox, sized at construction and optionally solid: it is always pickable but
 * never pushable, and it passes damage and player interaction straight to the parent bell, so
 * hitting or using the chain acts on the bell. It keeps no synced or saved state of its own.
 */
package dorlevia.legendary_additions.entities;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.entity.PartEntity;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

/** Collision/interaction part for a Bell of Sorrow chain segment; forwards damage and interaction to the bell. */
public class BellOfSorrowChainPart extends PartEntity<BellOfSorrowEntity> {
    private final EntityDimensions size;
    private final boolean solid;

    /**
     * Builds a non-solid part, so m_5829_ returns false.
     */
    public BellOfSorrowChainPart(BellOfSorrowEntity parent, float width, float height) {
        this(parent, width, height, false);
    }

    public BellOfSorrowChainPart(BellOfSorrowEntity parent, float width, float height, boolean solid) {
        super(parent);
        this.size = EntityDimensions.m_20395_(width, height);
        this.solid = solid;
        // Runs only after size is assigned, because m_6972_ returns that field.
        m_6210_();
    }

    /**
     * Left empty: the part has no synced fields, and its size and solidity come only from the
     * constructor.
     */
    @Override
    protected void m_8097_() {
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
    }

    @Override
    @NotNull
    public EntityDimensions m_6972_(@NotNull Pose pose) {
        return this.size;
    }

    @Override
    public boolean m_6087_() {
        return true;
    }

    @Override
    public boolean m_5829_() {
        return this.solid;
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6469_(@NotNull DamageSource source, float amount) {
        // Passes source and amount unchanged and returns the bell's result, so the bell's own
        // damage rules decide.
        return getParent().m_6469_(source, amount);
    }

    @Override
    @NotNull
    public InteractionResult m_6096_(@NotNull Player player, @NotNull InteractionHand hand) {
        return getParent().m_6096_(player, hand);
    }

    @Override
    public boolean m_7306_(@NotNull Entity entity) {
        // Also matching the parent means a check against the bell succeeds for this part too.
        return this == entity || this.getParent() == entity;
    }

    @Override
    @NotNull
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
