// Stand-in for Minecraft 1.20.1's NbtByte (yarn net.minecraft.nbt.NbtByte): one byte NBT value (type id 1), written in
// SNBT as "1b".
package net.minecraft;

public final class class_2481 extends class_2514 {
    private final byte value;

    private class_2481(byte value) {
        this.value = value;
    }

    /**
     * Makes a new object on each call, and equals is not overridden, so two bytes of the same
     * value are unequal here, whereas Minecraft caches every byte value and compares NbtByte by
     * value.
     */
    public static class_2481 method_23233(byte value) {
        return new class_2481(value);
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    public byte method_10711() {
        return 1;
    }

    @Override
    public class_2481 method_10707() {
        return this;
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
