/* Stand-in for Forge 47's net.minecraftforge.client.model.data.ModelData, written from Legendary Additions' callers. */
package net.minecraftforge.client.model.data;

import java.util.HashMap;
import java.util.Map;

/** Immutable property values handed to a baked model. */
public final class ModelData {
    public static final ModelData EMPTY = new ModelData(Map.of());

    private final Map<ModelProperty<?>, Object> values;

    private ModelData(Map<ModelProperty<?>, Object> values) {
        this.values = values;
    }

    /** The value of the property, or null. */
    @SuppressWarnings("unchecked")
    public <T> T get(ModelProperty<T> property) {
        return (T) values.get(property);
    }

    /** A builder starting from these values. */
    public Builder derive() {
        return new Builder(values);
    }

    public static final class Builder {
        private final Map<ModelProperty<?>, Object> values;

        private Builder(Map<ModelProperty<?>, Object> values) {
            this.values = new HashMap<>(values);
        }

        public <T> Builder with(ModelProperty<T> property, T value) {
            values.put(property, value);
            return this;
        }

        public ModelData build() {
            return new ModelData(Map.copyOf(values));
        }
    }
}
