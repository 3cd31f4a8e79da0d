/*
 * Holds the settings for a one-time spawn: an entity id, extra entity NBT text, a replacement
 * block string and a persistence flag, all saved to and loaded from a tag. serverTick checks once
 * every CHECK_INTERVAL ticks. When the difficulty is not PEACEFUL and the nearest player passes
 * the m_7500_ and m_5833_ checks, it calls convert. convert first replaces the marker block, then
 * creates, places, tags and sets up the entity before adding it to the level. Every failure after
 * the replacement only logs a warning, so the marker is used up either way.
 */
package dorlevia.legendary_additions.blockentities;

import net.minecraft.commands.arguments.blocks.BlockStateParser;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

import dorlevia.legendary_additions.LegendaryAdditions;
import dorlevia.legendary_additions.registry.BlockEntityRegistry;

/**
 * Block entity that spawns a configured entity. While ticking, it replaces
 * itself and spawns the entity once a player who is neither in creative nor
 * spectator mode is present in the level.
 */
public class EntityMarkerBlockEntity extends BlockEntity {

    private static final int CHECK_INTERVAL = 20; // Ticks between player checks
    /**
     * Added to every entity this class spawns.
     */
    public static final String MARKER_SPAWNED_TAG = "legendary_marker_spawned";

    /**
     * If the id is empty, the marker still converts but spawns nothing.
     */
    private String entityId = "";
    private String entityNbt = "";
    private boolean persistent = true;
    private String replaceBlock = "air";
    /**
     * This counter is not written to the tag, so after a reload it starts again from zero.
     */
    private int tickCounter = 0;

    public EntityMarkerBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityRegistry.ENTITY_MARKER_BLOCK_ENTITY.get(), pos, state);
    }

    // ******************* GETTERS/SETTERS *******************

    public String getEntityId() { return entityId; }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
        m_6596_();
    }

    public String getEntityNbt() { return entityNbt; }

    public void setEntityNbt(String entityNbt) {
        this.entityNbt = entityNbt;
        m_6596_();
    }

    public String getReplaceBlock() { return replaceBlock; }

    public void setReplaceBlock(String replaceBlock) {
        this.replaceBlock = replaceBlock;
        m_6596_();
    }

    public boolean isPersistent() { return persistent; }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
        m_6596_();
    }

    // ******************* TICK *******************

    public static void serverTick(Level level, BlockPos pos, BlockState state, EntityMarkerBlockEntity marker) {
        // The counter goes up on every call and acts on the 20th call, then resets; this happens
        // even before the ServerLevel check.
        if (++marker.tickCounter < CHECK_INTERVAL) return;
        marker.tickCounter = 0;

        if (!(level instanceof ServerLevel serverLevel)) return;
        if (serverLevel.m_46791_() == Difficulty.PEACEFUL) return;

        Player nearest = serverLevel.m_45924_(
                pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, -1, true);
        // Only the nearest player is checked, so if that player is excluded the marker waits, even
        // when another player further away would qualify.
        if (nearest == null || nearest.m_7500_() || nearest.m_5833_()) return;

        marker.convert(serverLevel, pos);
    }

    private void convert(ServerLevel level, BlockPos pos) {
        // Replace with configured block state
        BlockState replacement = Blocks.f_50016_.m_49966_();
        // A null, empty or "air" value takes the else branch and places the default state built
        // just above.
        if (replaceBlock != null && !replaceBlock.isEmpty() && !replaceBlock.equals("air")) {
            try {
                // Any exception in this block, including one thrown after the parsed state is
                // placed, ends in the catch, which leaves the default state at pos.
                BlockStateParser.BlockResult parsed = BlockStateParser.m_245437_(
                        level.m_246945_(Registries.f_256747_), replaceBlock, true);
                replacement = parsed.f_234748_();
                level.m_7731_(pos, replacement, 3);

                // Apply block entity NBT if present
                if (parsed.f_234750_() != null && level.m_7702_(pos) != null) {
                    CompoundTag beTag = parsed.f_234750_().m_6426_();
                    // Fill in the block entity position
                    beTag.m_128405_("x", pos.m_123341_());
                    beTag.m_128405_("y", pos.m_123342_());
                    beTag.m_128405_("z", pos.m_123343_());
                    level.m_7702_(pos).m_142466_(beTag);
                }
            } catch (Exception exception) {
                LegendaryAdditions.LOGGER.warn("Invalid replace block at {}: {}", pos, exception.getMessage());
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            }
        } else {
            level.m_7731_(pos, replacement, 3);
        }

        // Spawn entity, but only if it will actually exist in the world
        if (entityId == null || entityId.isEmpty()) {
            LegendaryAdditions.LOGGER.warn("Entity marker at {} consumed without spawning: no entity id set", pos);
            return;
        }
        // A null result is treated as an invalid id; every early return from here on leaves the
        // block already replaced and spawns nothing.
        ResourceLocation entityRL = ResourceLocation.m_135820_(entityId);
        if (entityRL == null) {
            LegendaryAdditions.LOGGER.warn("Entity marker at {} consumed without spawning: '{}' is not a valid entity id", pos, entityId);
            return;
        }
        EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(entityRL);
        if (entityType == null) {
            LegendaryAdditions.LOGGER.warn("Entity marker at {} consumed without spawning: entity type '{}' is not registered", pos, entityRL);
            return;
        }

        Entity entity = entityType.m_20615_(level);
        if (entity == null) {
            LegendaryAdditions.LOGGER.warn("Entity marker at {} consumed without spawning: entity type '{}' could not be instantiated", pos, entityRL);
            return;
        }

        // The entity is centred on the block horizontally at the block's base height; for example,
        // a marker at (10, 64, -3) puts it at (10.5, 64, -2.5). The angle is a random value scaled
        // by 360.
        entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5,
                level.f_46441_.m_188501_() * 360, 0);
        entity.m_20049_(MARKER_SPAWNED_TAG);

        // Finalize spawn for mobs and keep them from despawning if persistent
        if (entity instanceof Mob mob) {
            // This runs before the extra NBT is applied, so entityNbt can change what this step
            // sets.
            mob.m_6518_(level, level.m_6436_(pos), MobSpawnType.STRUCTURE, null, null);
            if (persistent) {
                mob.m_21530_();
            }
        }

        // Apply extra entity NBT
        if (entityNbt != null && !entityNbt.isEmpty()) {
            // If entityNbt fails to parse, the catch logs a warning and the entity is still
            // spawned with its setup from above.
            try {
                CompoundTag extra = TagParser.m_129359_(entityNbt);
                CompoundTag base = entity.m_20240_(new CompoundTag());
                base.m_128391_(extra);
                entity.m_20258_(base);
                // Force position back
                entity.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(),
                        pos.m_123343_() + 0.5, entity.m_146908_(), entity.m_146909_());
            } catch (Exception exception) {
                LegendaryAdditions.LOGGER.warn("Invalid entity marker NBT at {}: {}", pos, exception.getMessage());
            }
        }

        // Reached only after every check above has passed.
        level.m_7967_(entity);
    }

    // ******************* NBT *******************

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A missing replaceBlock reads as "air", and a missing persistent key reads as true,
        // matching the field defaults.
        entityId = tag.m_128461_("entityId");
        entityNbt = tag.m_128461_("entityNbt");
        replaceBlock = tag.m_128441_("replaceBlock") ? tag.m_128461_("replaceBlock") : "air";
        persistent = !tag.m_128441_("persistent") || tag.m_128471_("persistent");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("entityId", entityId);
        tag.m_128359_("entityNbt", entityNbt);
        tag.m_128359_("replaceBlock", replaceBlock);
        tag.m_128379_("persistent", persistent);
    }
}
