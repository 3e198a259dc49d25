// Stand-in for Minecraft 1.20.1's NbtString (yarn net.minecraft.nbt.NbtString): one string NBT value (type id 8),
// written in SNBT quoted and escaped.
package net.minecraft;

public final class class_2519 implements class_2520 {
    private final String value;

    private class_2519(String value) {
        this.value = value;
    }

    public static class_2519 method_23256(String value) {
        return new class_2519(value);
    }

    static String quote(String text) {
        // This always uses double quotes, while the game's writer uses single quotes when a double
        // quote comes before any single one.
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    @Override
    public byte method_10711() {
        return 8;
    }

    @Override
    public class_2519 method_10707() {
        return this;
    }

    @Override
    public String method_10714() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2519 string && value.equals(string.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return quote(value);
    }
}
