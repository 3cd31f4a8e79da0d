/* Stand-in for Forge 47's net.minecraftforge.common.ForgeConfigSpec, written from Legendary Additions' callers. */
package net.minecraftforge.common;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

/** A finished config spec: each value's path, default and check, read from a TOML file by {@link #load}. */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * What Forge does before the config's Loading event: reads the file, takes each valid value and
     * falls back to the default for a missing or invalid one, writing the corrected file back (or a
     * new file with the defaults when there is none).
     */
    public void load(Path file) {
        // The file is read once per call, and no watcher is set up, so later edits are not
        // reloaded the way Forge's config tracker reloads them.
        try (CommentedFileConfig toml = CommentedFileConfig.builder(file).preserveInsertionOrder().build()) {
            boolean corrected = !Files.exists(file);
            if (!corrected) toml.load();
            for (ConfigValue<?> value : values) {
                Object read = toml.get(value.path);
                if (read != null && value.read(read)) continue;
                value.read(value.defaultValue);
                toml.set(value.path, value.defaultValue);
                if (value.comment != null) toml.setComment(value.path, value.comment);
                corrected = true;
            }
            if (corrected) {
                Files.createDirectories(file.toAbsolutePath().getParent());
                toml.save();
            }
        } catch (Exception e) {
            throw new IllegalStateException("Could not load config " + file, e);
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            value.comment = comment;
            comment = null;
            values.add(value);
            return value;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return add(new ConfigValue<>(path(name), defaultValue,
                    o -> defaultValue.getClass().isInstance(o) ? defaultValue.getClass().cast(o) : null));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue, min, max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), defaultValue, min, max));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path(name), defaultValue,
                    o -> o instanceof List<?> list && list.stream().allMatch(elementValidator) ? List.copyOf(list) : null));
        }

        private List<String> path(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return full;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> {
        final List<String> path;
        final T defaultValue;
        /** Turns what the file holds into the value, or null when it is of the wrong type or out of range. */
        private final Function<Object, ?> reader;
        String comment;
        private T value;

        ConfigValue(List<String> path, T defaultValue, Function<Object, ?> reader) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.reader = reader;
            this.value = defaultValue;
        }

        @SuppressWarnings("unchecked")
        boolean read(Object raw) {
            Object checked = reader.apply(raw);
            if (checked != null) value = (T) checked;
            return checked != null;
        }

        /**
         * This stub returns the default before load runs, where Forge throws because the config is
         * not loaded yet.
         */
        public T get() {
            return value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue, o -> o instanceof Boolean ? o : null);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int defaultValue, int min, int max) {
            super(path, defaultValue, o -> o instanceof Integer i && i >= min && i <= max ? i : null);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            super(path, defaultValue, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null);
        }
    }
}
