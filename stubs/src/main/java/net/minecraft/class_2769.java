// Stand-in for Minecraft 1.20.1's Property (yarn net.minecraft.state.property.Property): a named block-state
// property with its type and possible values, parsing and naming values for real.
package net.minecraft;

import java.util.Collection;
import java.util.Optional;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;

    protected class_2769(String name, Class<T> type) {
        this.name = name;
        this.type = type;
    }

    public String method_11899() {
        return name;
    }

    public Class<T> method_11902() {
        return type;
    }

    public abstract Collection<T> method_11898();

    public abstract String method_11901(T value);

    public abstract Optional<T> method_11900(String name);

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2769<?> property && name.equals(property.name) && type == property.type
                && method_11898().equals(property.method_11898());
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + type.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
