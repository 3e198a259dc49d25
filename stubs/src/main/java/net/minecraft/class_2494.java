// Stand-in for Minecraft 1.20.1's NbtFloat (yarn net.minecraft.nbt.NbtFloat): one float NBT value (type id 5), written in
// SNBT as "1.0f".
package net.minecraft;

public final class class_2494 extends class_2514 {
    private final float value;

    private class_2494(float value) {
        this.value = value;
    }

    public static class_2494 method_23244(float value) {
        return new class_2494(value);
    }

    @Override
    public Number method_10702() {
        return value;
    }

    @Override
    public byte method_10711() {
        return 5;
    }

    @Override
    public class_2494 method_10707() {
        return this;
    }

    @Override
    public String toString() {
        return value + "f";
    }
}
