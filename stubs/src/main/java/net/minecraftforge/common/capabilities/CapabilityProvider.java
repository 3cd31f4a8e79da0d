/* Stand-in for Forge 47's net.minecraftforge.common.capabilities.CapabilityProvider, written from Legendary Additions' callers. */
package net.minecraftforge.common.capabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

/** Base of objects that carry capabilities (entities): what AttachCapabilitiesEvent added to them. */
public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Class<B> baseClass;
    private final Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass) {
        this.baseClass = baseClass;
    }

    /** Fires AttachCapabilitiesEvent for this object and keeps what the listeners added. */
    protected final void gatherCapabilities() {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, baseClass.cast(this));
        MinecraftForge.EVENT_BUS.post(event);
        caps.putAll(event.getCapabilities());
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (!valid)
            return LazyOptional.empty();
        for (ICapabilityProvider provider : caps.values()) {
            LazyOptional<T> found = provider.getCapability(cap, side);
            if (found.isPresent())
                return found;
        }
        return LazyOptional.empty();
    }

    /** The saved form of every serializable capability by its key ("ForgeCaps" of an entity), or null if none. */
    @SuppressWarnings("unchecked")
    protected final CompoundTag serializeCaps() {
        CompoundTag tag = null;
        for (Map.Entry<ResourceLocation, ICapabilityProvider> entry : caps.entrySet()) {
            if (entry.getValue() instanceof ICapabilitySerializable<?> serializable) {
                if (tag == null)
                    tag = new CompoundTag();
                tag.m_128365_(entry.getKey().toString(), ((ICapabilitySerializable<Tag>) serializable).serializeNBT());
            }
        }
        return tag;
    }

    @SuppressWarnings("unchecked")
    protected final void deserializeCaps(CompoundTag tag) {
        caps.forEach((key, provider) -> {
            if (provider instanceof ICapabilitySerializable<?> serializable && tag.m_128441_(key.toString()))
                ((ICapabilitySerializable<Tag>) serializable).deserializeNBT(tag.m_128423_(key.toString()));
        });
    }

    /** Done when the object is removed (a dead player, for example). */
    public void invalidateCaps() {
        valid = false;
    }

    /** Undoes invalidateCaps, so a clone can still read the old player's data. */
    public void reviveCaps() {
        valid = true;
    }
}
