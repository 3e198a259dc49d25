// Stand-in for Minecraft 1.20.1's NbtInt (yarn net.minecraft.nbt.NbtInt): one int NBT value (type id 3), written in
// SNBT as "1".
package net.minecraft;

public final class class_2497 extends class_2514 {
    private final int value;

    private class_2497(int value) {
        this.value = value;
    }

    /**
     * This always makes a new instance, while the game's reuses cached ones for small values.
     */
    public static class_2497 method_23247(int value) {
        return new class_2497(value);
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    public byte method_10711() {
        return 3;
    }

    @Override
    public class_2497 method_10707() {
        return this;
    }

    @Override
    public String toString() {
        return value + "";
    }
}
