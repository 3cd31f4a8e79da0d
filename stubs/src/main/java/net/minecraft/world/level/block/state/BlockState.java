/* Stand-in for Minecraft 1.20.1's net.minecraft.world.level.block.state.BlockState (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

/** One combination of a block's property values; a shared instance (see StateDefinition). */
public class BlockState {
    /** canBeReplaced */
    public boolean m_247087_() {
        return owner.properties.replaceable;
    }

    /** getRenderShape */
    public net.minecraft.world.level.block.RenderShape m_60799_() {
        return m_60734_().m_7514_(this);
    }

    /** isSolid: collision shapes do nothing in the stand-in, so every block but air counts. */
    public boolean m_280296_() {
        return !m_60795_();
    }

    /** Forge: getSoundType */
    public net.minecraft.world.level.block.SoundType getSoundType(net.minecraft.world.level.LevelReader level, net.minecraft.core.BlockPos pos,
            net.minecraft.world.entity.Entity entity) {
        return m_60734_().getSoundType(this, level, pos, entity);
    }

    /** CODEC: the {Name, Properties} form of NbtUtils; an unknown block is an error. */
    public static final com.mojang.serialization.Codec<BlockState> f_61039_ = new com.mojang.serialization.Codec<>() {
        @Override
        public <X> com.mojang.serialization.DataResult<BlockState> parse(com.mojang.serialization.DynamicOps<X> ops, X input) {
            if (!(ops.convertTo(net.minecraft.nbt.NbtOps.f_128958_, input) instanceof net.minecraft.nbt.CompoundTag tag)
                    || net.minecraft.resources.ResourceLocation.m_135820_(tag.m_128461_("Name")) == null
                    || net.minecraft.core.registries.BuiltInRegistries.f_256975_.m_7745_(new net.minecraft.resources.ResourceLocation(tag.m_128461_("Name"))) == null) {
                return com.mojang.serialization.DataResult.error(() -> "Unknown block state " + input);
            }
            return com.mojang.serialization.DataResult.success(net.minecraft.nbt.NbtUtils.m_247651_(
                    net.minecraft.core.registries.BuiltInRegistries.f_256975_.m_255303_(), tag));
        }

        @Override
        public <X> com.mojang.serialization.DataResult<X> encodeStart(com.mojang.serialization.DynamicOps<X> ops, BlockState state) {
            return com.mojang.serialization.DataResult.success(net.minecraft.nbt.NbtOps.f_128958_.convertTo(ops, net.minecraft.nbt.NbtUtils.m_129202_(state)));
        }
    };

    /** getDestroySpeed: the block's destroy time (0 breaks at once, -1 never). */
    public float m_60800_(net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos) {
        return owner.properties.destroyTime;
    }

    private final Block owner;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) {
        this.owner = owner;
        this.values = Collections.unmodifiableMap(values);
    }

    /** getBlock */
    public Block m_60734_() {
        return owner;
    }

    /** is(Block) */
    public boolean m_60713_(Block block) {
        return owner == block;
    }

    /** is(TagKey): the block's id is listed in the tag. */
    public boolean m_204336_(TagKey<Block> tag) {
        return tag.contains(ForgeRegistries.BLOCKS.getKey(owner));
    }

    /** isAir */
    public boolean m_60795_() {
        // Only two blocks count as air in this stub, unlike the game, where a state is air when
        // its block's properties set the air flag, and three blocks set it.
        return owner == Blocks.f_50016_ || owner == Blocks.f_50454_;
    }

    /** getValues */
    public Map<Property<?>, Comparable<?>> m_61148_() {
        return values;
    }

    /** hasProperty */
    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    /** getValue; throws for a property this state does not have. */
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null)
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
        @SuppressWarnings("unchecked")
        T typed = (T) value;
        return typed;
    }

    /** setValue; throws for a property this state does not have or a value it does not allow. */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Comparable<?> current = values.get(property);
        if (current == null)
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + owner);
        if (current.equals(value))
            return this;
        if (!property.m_6908_().contains(value))
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return owner.m_49965_().state(changed);
    }

    /** cycle: the next allowed value, wrapping round. */
    public <T extends Comparable<T>> BlockState m_61122_(Property<T> property) {
        List<T> all = new ArrayList<>(property.m_6908_());
        T next = all.get((all.indexOf(m_61143_(property)) + 1) % all.size());
        return m_61124_(property, next);
    }

    /** canSurvive */
    public boolean m_60710_(LevelReader level, BlockPos pos) {
        return owner.m_7898_(this, level, pos);
    }

    /** updateShape */
    public BlockState m_60728_(Direction direction, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        return owner.m_7417_(this, direction, neighbour, level, pos, neighbourPos);
    }

    /** getShape */
    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) {
        return owner.m_5940_(this, level, pos, CollisionContext.m_82749_());
    }

    /** getCollisionShape */
    /** getCollisionShape */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return m_60742_(level, pos, CollisionContext.m_82749_());
    }

    public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext context) {
        return owner.m_5939_(this, level, pos, context);
    }

    /** isFaceSturdy: the collision shape covers the whole face on that side. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction direction) {
        return m_60742_(level, pos, CollisionContext.m_82749_()).isFaceFull(direction);
    }

    /** canBeReplaced: air and replaceable blocks (water) give way to a placed block here. */
    public boolean m_60629_(BlockPlaceContext context) {
        // The placing context is ignored in this stub, unlike the game's default, which refuses
        // the replacement when the item being placed is this block's own item.
        return m_60795_() || m_247087_();
    }

    /** rotate */
    public BlockState m_60717_(Rotation rotation) {
        return owner.m_6843_(this, rotation);
    }

    /** getFluidState */
    public FluidState m_60819_() {
        return owner.m_5888_(this);
    }

    /** getSignal: the redstone signal sent toward the given side. */
    public int m_60746_(BlockGetter level, BlockPos pos, Direction direction) {
        return owner.m_6378_(this, level, pos, direction);
    }

    /** hasBlockEntity */
    public boolean m_155947_() {
        return owner instanceof EntityBlock;
    }

    /** neighborChanged */
    public void m_60690_(Level level, BlockPos pos, Block neighbour, BlockPos neighbourPos, boolean moving) {
        owner.m_6861_(this, level, pos, neighbour, neighbourPos, moving);
    }

    /** onPlace */
    public void m_60696_(Level level, BlockPos pos, BlockState oldState, boolean moving) {
        owner.m_6807_(this, level, pos, oldState, moving);
    }

    /** onRemove */
    public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean moving) {
        owner.m_6810_(this, level, pos, newState, moving);
    }

    @Override
    public String toString() {
        return owner + (values.isEmpty() ? "" : values.toString());
    }
}
