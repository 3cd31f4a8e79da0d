/* Stand-in for Minecraft 1.20.1's net.minecraft.nbt.NbtUtils (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.nbt;

import java.util.UUID;

import net.minecraft.core.BlockPos;

public class NbtUtils {
    /** writeBlockState: {Name: block id, Properties: {name: value}}. */
    public static CompoundTag m_129202_(net.minecraft.world.level.block.state.BlockState state) {
        CompoundTag tag = new CompoundTag();
        net.minecraft.resources.ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        tag.m_128359_("Name", id == null ? "minecraft:air" : id.toString());
        if (!state.m_61148_().isEmpty()) {
            CompoundTag properties = new CompoundTag();
            state.m_61148_().forEach((property, value) -> properties.m_128359_(property.m_61708_(), name(property, value)));
            tag.m_128365_("Properties", properties);
        }
        return tag;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(net.minecraft.world.level.block.state.properties.Property<T> property, Comparable<?> value) {
        return property.m_6940_((T) value);
    }

    /** readBlockState: air for a missing or unknown Name; unknown properties and values are skipped. */
    public static net.minecraft.world.level.block.state.BlockState m_247651_(net.minecraft.core.HolderLookup<net.minecraft.world.level.block.Block> blocks, CompoundTag tag) {
        // Any tag type under Name passes this test here; Minecraft falls back to air unless Name
        // holds a string.
        if (!tag.m_128441_("Name"))
            return net.minecraft.world.level.block.Blocks.f_50016_.m_49966_();
        net.minecraft.world.level.block.Block block = blocks.find(new net.minecraft.resources.ResourceLocation(tag.m_128461_("Name"))).orElse(null);
        if (block == null)
            return net.minecraft.world.level.block.Blocks.f_50016_.m_49966_();
        net.minecraft.world.level.block.state.BlockState state = block.m_49966_();
        CompoundTag properties = tag.m_128469_("Properties");
        // A value that its property does not accept is skipped silently here, where Minecraft also
        // logs a warning for it.
        for (net.minecraft.world.level.block.state.properties.Property<?> property : block.m_49965_().m_61092_())
            if (properties.m_128441_(property.m_61708_()))
                state = with(state, property, properties.m_128461_(property.m_61708_()));
        return state;
    }

    /** The state with the property set to the value written as text (unchanged if the text is no value of it). */
    public static <T extends Comparable<T>> net.minecraft.world.level.block.state.BlockState with(net.minecraft.world.level.block.state.BlockState state,
            net.minecraft.world.level.block.state.properties.Property<T> property, String text) {
        return property.m_6215_(text).map(value -> state.m_61124_(property, value)).orElse(state);
    }


    /** createUUID: the 128 bits as four ints, most significant first. */
    public static Tag m_129226_(UUID id) {
        long most = id.getMostSignificantBits();
        long least = id.getLeastSignificantBits();
        return new ValueTag(Tag.TAG_INT_ARRAY, new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    /** loadUUID */
    public static UUID m_129233_(Tag tag) {
        if (!(tag instanceof ValueTag value) || !(value.value instanceof int[] ints) || ints.length != 4) {
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + tag);
        }
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }

    /** readBlockPos */
    public static BlockPos m_129239_(CompoundTag tag) {
        return new BlockPos(tag.m_128451_("X"), tag.m_128451_("Y"), tag.m_128451_("Z"));
    }

    /** writeBlockPos */
    public static CompoundTag m_129224_(BlockPos pos) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("X", pos.m_123341_());
        tag.m_128405_("Y", pos.m_123342_());
        tag.m_128405_("Z", pos.m_123343_());
        return tag;
    }
}
