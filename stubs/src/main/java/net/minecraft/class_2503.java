// Stand-in for Minecraft 1.20.1's NbtLong (yarn net.minecraft.nbt.NbtLong): one long NBT value (type id 4), written in
// SNBT as "1L".
package net.minecraft;

public final class class_2503 extends class_2514 {
    private final long value;

    private class_2503(long value) {
        this.value = value;
    }

    /**
     * This always makes a new instance, while the game's reuses cached ones for small values.
     */
    public static class_2503 method_23251(long value) {
        return new class_2503(value);
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    public byte method_10711() {
        return 4;
    }

    @Override
    public class_2503 method_10707() {
        return this;
    }

    @Override
    public String toString() {
        return value + "L";
    }
}
