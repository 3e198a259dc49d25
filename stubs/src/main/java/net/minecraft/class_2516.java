// Stand-in for Minecraft 1.20.1's NbtShort (yarn net.minecraft.nbt.NbtShort): one short NBT value (type id 2), written in
// SNBT as "1s".
package net.minecraft;

public final class class_2516 extends class_2514 {
    private final short value;

    private class_2516(short value) {
        this.value = value;
    }

    /**
     * This always makes a new instance, while the game's reuses cached ones for small values.
     */
    public static class_2516 method_23254(short value) {
        return new class_2516(value);
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    public byte method_10711() {
        return 2;
    }

    @Override
    public class_2516 method_10707() {
        return this;
    }

    @Override
    public String toString() {
        return value + "s";
    }
}
