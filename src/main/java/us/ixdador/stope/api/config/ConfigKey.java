package us.ixdador.stope.api.config;

import com.mojang.serialization.Codec;

import java.util.Objects;
import java.util.function.Predicate;

import org.jetbrains.annotations.ApiStatus;

/**
 * One setting in a {@link ConfigSpec}: its name, codec, default value and the rule its values
 * must pass.
 */
@ApiStatus.Experimental
public final class ConfigKey<V> {
    /** The key's position in the spec. */
    final int index;
    private final String name;
    private final Codec<V> codec;
    private final V defaultValue;
    private final Predicate<? super V> valid;
    private final String expected;

    /**
     * @param name the key's name
     * @param codec how the value reads and writes
     * @param defaultValue the value the key has when nothing else is given
     * @param valid whether a value is acceptable
     * @param expected the rule, in words, for warnings
     */
    ConfigKey(int index, String name, Codec<V> codec, V defaultValue, Predicate<? super V> valid, String expected) {
        // Nothing is checked here; the arguments are stored as given.
        this.index = index;
        this.name = name;
        this.codec = codec;
        this.defaultValue = defaultValue;
        this.valid = valid;
        this.expected = expected;
    }

    public String name() {
        return name;
    }

    public V defaultValue() {
        return defaultValue;
    }

    public Codec<V> codec() {
        return codec;
    }

    /** Whether a value is non-null and passes the key's rule. */
    public boolean isValid(V value) {
        // Null is refused before the predicate runs, so rules never receive null.
        return value != null && valid.test(value);
    }

    /** What a valid value looks like, in words, for the warnings that name the rule. */
    public String expected() {
        return expected;
    }

    @Override
    public String toString() {
        // Shows the default beside the name, which helps when reading logs of invalid values.
        return "ConfigKey[" + name + ", default " + defaultValue + "]";
    }

    /** Checks that a default is non-null and passes the key's rule. */
    static <V> V requireValidDefault(String name, V def, Predicate<? super V> valid) {
        // The message supplier is only evaluated when the default is null.
        Objects.requireNonNull(def, () -> "default of config key " + name);
        // A default must pass the same rule as values read from a file; otherwise defining the key
        // fails.
        if (!valid.test(def)) {
            throw new IllegalArgumentException("Default " + def + " of config key " + name + " is not valid");
        }
        return def;
    }
}
