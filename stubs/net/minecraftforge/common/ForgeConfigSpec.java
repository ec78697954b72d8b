// Stand-in for the host, written from the mod's calls; not the real class.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;

/**
 * The entries of a config file, in the order they were defined. Values come from the file once
 * ModConfig loads it; a missing, mistyped or out-of-range value falls back to its default.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Stand-in only: takes every value from the file's contents (in), falling back to the default
     * where the file's value is missing, mistyped or out of range, and fills out with what the file
     * should hold, in the order of the spec. True when in differs from that and should be rewritten.
     */
    public synchronized boolean load(CommentedConfig in, CommentedConfig out) {
        boolean changed = false;
        for (ConfigValue<?> value : values) {
            changed |= value.load(in, out);
        }
        return changed;
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String pendingComment;

        /** The comment written above the next value defined. */
        public Builder comment(String comment) {
            pendingComment = comment;
            return this;
        }

        public Builder push(String name) {
            section.add(name);
            return this;
        }

        public Builder pop() {
            if (section.isEmpty()) {
                throw new IllegalStateException("pop() without a matching push()");
            }
            section.remove(section.size() - 1);
            return this;
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(key), defaultValue, min, max, takeComment()));
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return add(new IntValue(path(key), defaultValue, min, max, takeComment()));
        }

        public ForgeConfigSpec build() {
            if (!section.isEmpty()) {
                throw new IllegalStateException("Section " + section + " was pushed but never popped");
            }
            return new ForgeConfigSpec(List.copyOf(values));
        }

        private List<String> path(String key) {
            List<String> path = new ArrayList<>(section);
            path.add(key);
            return List.copyOf(path);
        }

        private String takeComment() {
            String comment = pendingComment;
            pendingComment = null;
            return comment;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public abstract static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private T value;

        ConfigValue(List<String> path, T defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        /** Before the file is loaded the default stands in. */
        @Override
        public T get() {
            return value != null ? value : defaultValue;
        }

        /** The file's value if this entry accepts it, else null. */
        abstract T accept(Object raw);

        abstract String rangeNote();

        boolean load(CommentedConfig in, CommentedConfig out) {
            T read = accept(in.get(path));
            boolean changed = read == null;
            value = read != null ? read : defaultValue;
            String note = (comment == null ? "" : comment + "\n") + rangeNote();
            changed |= !note.equals(in.getComment(path));
            out.set(path, read != null ? in.get(path) : defaultValue);
            out.setComment(path, note);
            return changed;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(List<String> path, double defaultValue, double min, double max, String comment) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        Double accept(Object raw) {
            if (raw instanceof Number number) {
                double d = number.doubleValue();
                return d >= min && d <= max ? d : null;
            }
            return null;
        }

        @Override
        String rangeNote() {
            return " Range: " + min + " ~ " + max;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, int defaultValue, int min, int max, String comment) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        Integer accept(Object raw) {
            // Whole numbers only; a fractional value is the wrong type for this entry.
            if (raw instanceof Integer || raw instanceof Long) {
                long l = ((Number) raw).longValue();
                return l >= min && l <= max ? (int) l : null;
            }
            return null;
        }

        @Override
        String rangeNote() {
            return " Range: " + min + " ~ " + max;
        }
    }
}
