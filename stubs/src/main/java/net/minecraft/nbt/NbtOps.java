/* Stand-in for Minecraft 1.20.1's net.minecraft.nbt.NbtOps (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

/** NBT as a codec representation. */
public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps f_128958_ = new NbtOps();

    @Override
    @SuppressWarnings("unchecked")
    public <U> U convertTo(DynamicOps<U> outOps, Tag input) {
        if (outOps == this) return (U) input;
        throw new UnsupportedOperationException("Only NBT is available as a codec representation");
    }
}
