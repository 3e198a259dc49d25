package us.ixdador.stope.api.config;

import java.util.Arrays;
import java.util.Objects;

import org.jetbrains.annotations.ApiStatus;

/** One value per key of a {@link ConfigSpec}, indexed by each key's position in the spec. */
@ApiStatus.Experimental
public final class ConfigValues {

    private final ConfigSpec spec;
    private final Object[] values;

    /**
     * The array is kept as given rather than copied. Its length must match the spec's key count.
     */
    ConfigValues(final ConfigSpec spec, final Object[] values) {
        this.spec = spec;
        this.values = values;
    }

    public ConfigSpec spec() {
        return this.spec;
    }

    @SuppressWarnings("unchecked") // Values are only ever put in through ConfigKey<V>.
    public <V> V get(final ConfigKey<V> key) {
        this.requireOwn(key);
        return (V) this.values[key.index];
    }

    /** A copy of these values with {@code key} taking {@code value}; the receiver is left untouched. */
    public <V> ConfigValues with(final ConfigKey<V> key, final V value) {
        // A key from another spec is refused even when the value would be valid.
        this.requireOwn(key);
        if (!key.isValid(value)) {
            throw new IllegalArgumentException("Config " + key.name() + " = " + value + " is not " + key.expected());
        }

        // This is a shallow copy. The receiver keeps its array, and the value objects themselves
        // are shared.
        final Object[] copy = this.values.clone();
        copy[key.index] = value;

        return new ConfigValues(this.spec, copy);
    }

    private void requireOwn(final ConfigKey<?> key) {
        Objects.requireNonNull(key, "key");
        if (!this.spec.owns(key)) {
            throw new IllegalArgumentException("Config key " + key.name() + " is not in " + this.spec);
        }
    }

    @Override
    public boolean equals(final Object o) {
        // Specs are compared by identity, so values from two specs with the same keys are never
        // equal.
        return o instanceof final ConfigValues v && v.spec == this.spec && Arrays.equals(v.values, this.values);
    }

    @Override
    public int hashCode() {
        // Spec is not hashed, and that is still consistent with equals.
        return Arrays.hashCode(this.values);
    }

    @Override
    public String toString() {
        final StringBuilder b = new StringBuilder("ConfigValues{");
        for (final ConfigKey<?> k : this.spec.keys()) {
            // Keys come in index order, so every key after the first is preceded by a separator,
            // as in "ConfigValues{a=true, b=3}".
            if (k.index > 0) {
                b.append(", ");
            }
            b.append(k.name()).append('=').append(this.values[k.index]);
        }
        return b.append('}').toString();
    }
}
