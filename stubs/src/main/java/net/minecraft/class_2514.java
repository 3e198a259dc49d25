// Stand-in for Minecraft 1.20.1's AbstractNbtNumber (yarn net.minecraft.nbt.AbstractNbtNumber): the numeric NBT
// values, read as a Number.
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    public abstract Number method_10702();

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass()
                && method_10702().equals(((class_2514) other).method_10702());
    }

    @Override
    public int hashCode() {
        return method_10702().hashCode();
    }
}
