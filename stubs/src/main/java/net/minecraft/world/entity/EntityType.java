/* Stand-in for Minecraft 1.20.1's net.minecraft.world.entity.EntityType (SRG member names), written from Legendary Additions' callers. */
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/** An entity kind: its factory, category and size. */
public class EntityType<T extends Entity> {
    /** is(tag): the type's id is listed in the tag. */
    public boolean m_204039_(net.minecraft.tags.TagKey<EntityType<?>> tag) {
        return tag.contains(net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(this));
    }

    /** loadEntityRecursive: the registered type named by "id", loaded from the tag, then passed through the function; null for an unknown id. */
    public static Entity m_20645_(net.minecraft.nbt.CompoundTag tag, Level level, java.util.function.Function<Entity, Entity> onLoaded) {
        ResourceLocation id = ResourceLocation.m_135820_(tag.m_128461_("id"));
        EntityType<?> type = id == null ? null : ForgeRegistries.ENTITY_TYPES.getValue(id);
        if (type == null) return null;
        Entity entity = type.m_20615_(level);
        if (entity == null) return null;
        entity.m_20258_(tag);
        // Unlike Minecraft, which also loads each entry of the tag's Passengers list and mounts it
        // on this entity, this stub loads only the top entity.
        return onLoaded.apply(entity);
    }

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final EntityDimensions dimensions;

    public EntityType(EntityFactory<T> factory, MobCategory category, EntityDimensions dimensions) {
        this.factory = factory;
        this.category = category;
        this.dimensions = dimensions;
    }

    public static ResourceLocation m_20613_(EntityType<?> type) {
        return ForgeRegistries.ENTITY_TYPES.getKey(type);
    }

    public T m_20615_(Level level) {
        return this.factory.m_20721_(this, level);
    }

    public EntityDimensions m_20680_() {
        return dimensions;
    }

    public interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private EntityDimensions dimensions = EntityDimensions.m_20395_(0.6F, 1.8F);

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.dimensions = EntityDimensions.m_20395_(width, height);
            return this;
        }

        /**
         * The id is ignored here, while Minecraft uses it to look up the entity's data-fixer type.
         */
        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, category, dimensions);
        }
    }
}
