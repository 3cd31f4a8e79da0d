/*
 * Capability provider that answers only for DEATH_POSITION_CAPABILITY. Each provider holds one
 * DeathPositionCapability and saves and loads it as a CompoundTag.
 */
package dorlevia.legendary_additions.capabilities.death_position;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

/**
 * Attached to every player; holds one DeathPositionCapability and saves it with the player.
 */
public class DeathPositionProvider implements ICapabilitySerializable<CompoundTag> {
    public static final ResourceLocation IDENTIFIER = new ResourceLocation("legendary_additions", "death_position");

    /**
     * Resolved from the token's type parameter, and it cannot be used until that capability type
     * is registered.
     */
    public static final Capability<DeathPositionCapability> DEATH_POSITION_CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {});

    private final DeathPositionCapability deathPosition = new DeathPositionCapability();
    /**
     * Hands out the same instance on every lookup.
     */
    private final LazyOptional<DeathPositionCapability> optional = LazyOptional.of(() -> deathPosition);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // The side is ignored, and any other capability gets an empty optional.
        return cap == DEATH_POSITION_CAPABILITY ? optional.cast() : LazyOptional.empty();
    }

    @Override
    public CompoundTag serializeNBT() {
        return deathPosition.writeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag nbt) {
        // readNBT clears the data first, so loading replaces the current history rather than
        // adding to it.
        deathPosition.readNBT(nbt);
    }
}
