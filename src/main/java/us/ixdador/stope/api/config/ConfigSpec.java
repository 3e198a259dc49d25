package us.ixdador.stope.api.config;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import org.jetbrains.annotations.ApiStatus;

/**
 * The keys a config file carries and the value each one takes when nobody has set it.
 *
 * <p>{@link #builder()} opens a new spec; {@link Builder#build()} closes it. Keys keep their declaration order.
 */
@ApiStatus.Experimental
public final class ConfigSpec {

    private final List<ConfigKey<?>> keys;
    private final ConfigValues defaults;
    private final boolean keepsUnknownKeys;

    /**
     * Each key's index was given by the builder as its position in the list, so the defaults array
     * has exactly one slot per key.
     */
    private ConfigSpec(final List<ConfigKey<?>> keys, final boolean keepsUnknownKeys) {
        this.keepsUnknownKeys = keepsUnknownKeys;
        // List.copyOf gives an unmodifiable list that is separate from the builder's list.
        this.keys = List.copyOf(keys);
        final Object[] values = new Object[keys.size()];
        for (final ConfigKey<?> key : keys) {
            // Every index below keys.size() is used exactly once, so no slot is left unset.
            values[key.index] = key.defaultValue();
        }
        this.defaults = new ConfigValues(this, values);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The keys, in declaration order. */
    public List<ConfigKey<?>> keys() {
        return keys;
    }

    /** One value per key, taken from the keys themselves. */
    public ConfigValues defaults() {
        return defaults;
    }

    boolean keepsUnknownKeys() {
        return keepsUnknownKeys;
    }

    boolean owns(final ConfigKey<?> key) {
        // The bounds check comes first so that get() cannot throw. The comparison uses identity,
        // so a key from another spec with the same index and name is not owned.
        return key.index < keys.size() && keys.get(key.index) == key;
    }

    @Override
    public String toString() {
        // For keys a and b.c this reads "ConfigSpec[a, b.c]".
        return "ConfigSpec" + keys.stream().map(ConfigKey::name).toList();
    }

    /**
     * Accumulates the keys of one config file.
     *
     * <p>Names are a dotted path: adding {@code screens.theme} fails once {@code screens} is itself a key.
     */
    public static final class Builder {
        /** Dot-separated segments of letters, digits and underscores. */
        private static final Pattern NAME = Pattern.compile("[A-Za-z0-9_]+(\\.[A-Za-z0-9_]+)*");

        private final List<ConfigKey<?>> keys = new ArrayList<>();
        /** Every claimed name, mapped to whether it is a group rather than a value. */
        private final Map<String, Boolean> names = new HashMap<>();
        /**
         * Once set, every mutator throws, so a builder yields at most one spec.
         */
        private boolean built;
        private boolean keepUnknownKeys;

        private Builder() {
        }

        /** Marks the spec as keeping keys it does not declare. */
        public Builder keepUnknownKeys() {
            this.checkOpen();
            this.keepUnknownKeys = true;
            return this;
        }

        public ConfigKey<Boolean> bool(final String name, final boolean defaultValue) {
            return this.add(name, Codec.BOOL, defaultValue, v -> true, "true or false");
        }

        public ConfigKey<Integer> intRange(final String name, final int defaultValue, final int min, final int max) {
            // min == max is allowed, which makes a key with a single valid value.
            if (min > max) {
                throw new IllegalArgumentException("Config key " + name + ": min " + min + " > max " + max);
            }

            return this.add(name, Codec.INT, defaultValue, v -> v >= min && v <= max, "a whole number from " + min + " to " + max);
        }

        public ConfigKey<Float> floatRange(final String name, final float defaultValue, final float min, final float max) {
            // A NaN bound would make every comparison false, and infinities are refused too. This
            // leaves Float.MAX_VALUE as the only way to leave a key without an upper bound.
            if (!Float.isFinite(min) || !Float.isFinite(max) || min > max) {
                throw new IllegalArgumentException("Config key " + name + ": bad range " + min + " to " + max);
            }

            // A max of Float.MAX_VALUE reads as having no upper bound.
            final String expected = max == Float.MAX_VALUE
                    ? "a number of at least " + min
                    : "a number from " + min + " to " + max;
            return this.add(name, Codec.FLOAT, defaultValue, v -> Float.isFinite(v) && v >= min && v <= max, expected);
        }

        public <V> ConfigKey<V> define(
                final String name,
                final Codec<V> codec,
                final V defaultValue,
                final Predicate<? super V> valid,
                final String expected
        ) {
            // The built-in key kinds pass their own codec, check and text; here they come from the
            // caller.
            Objects.requireNonNull(codec, "codec");
            Objects.requireNonNull(valid, "valid");
            Objects.requireNonNull(expected, "expected");
            return this.add(name, codec, defaultValue, valid, expected);
        }

        public ConfigSpec build() {
            // A second build() throws IllegalStateException, as do any later additions.
            this.checkOpen();
            this.built = true;

            return new ConfigSpec(this.keys, this.keepUnknownKeys);
        }

        private <V> ConfigKey<V> add(
                final String name,
                final Codec<V> codec,
                final V def,
                final Predicate<? super V> valid,
                final String expected
        ) {
            // A built builder throws IllegalStateException even before the name is looked at.
            this.checkOpen();
            Objects.requireNonNull(name, "name");
            if (!NAME.matcher(name).matches()) {
                throw new IllegalArgumentException("Bad config key name '" + name + "'");
            }

            // Every check runs before anything is recorded, so an add that fails leaves the
            // builder unchanged.
            ConfigKey.requireValidDefault(name, def, valid);

            // A key may not nest inside another key, and a name may not be taken twice.
            final String[] parts = name.split("\\.");

            final StringBuilder prefix = new StringBuilder();
            // This loop only checks. For a.b.c it looks at "a" and then "a.b", and a prefix that
            // is already a value fails.
            for (int i = 0; i < parts.length - 1; i++) {
                if (i > 0) {
                    prefix.append('.');
                }
                prefix.append(parts[i]);

                if (Boolean.FALSE.equals(this.names.get(prefix.toString()))) {
                    throw new IllegalArgumentException("Config key " + name + " nests inside key " + prefix);
                }
            }

            // This also catches the reverse order of nesting: adding "screens" after
            // "screens.theme" fails because "screens" is already a group.
            if (this.names.containsKey(name)) {
                throw new IllegalArgumentException("Config key " + name + " is already defined");
            }

            // This pass runs only once every check has passed. It can never overwrite a value with
            // true, because the first loop would have thrown.
            prefix.setLength(0);
            for (int i = 0; i < parts.length - 1; i++) {
                if (i > 0) {
                    prefix.append('.');
                }
                prefix.append(parts[i]);

                this.names.put(prefix.toString(), true);
            }
            this.names.put(name, false);

            // The index is the list size before the add, so it equals the key's position.
            // ConfigSpec and ConfigValues both index by it.
            final ConfigKey<V> key = new ConfigKey<>(this.keys.size(), name, codec, def, valid, expected);
            this.keys.add(key);

            return key;
        }

        private void checkOpen() {
            if (this.built) {
                throw new IllegalStateException("ConfigSpec already built");
            }
        }
    }
}
