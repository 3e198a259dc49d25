// Stand-in for Minecraft 1.20.1's ConstantLootNumberProvider (yarn net.minecraft.loot.provider.number
// .ConstantLootNumberProvider): always the one value. value() is the stand-in's reader for the host and tests.
package net.minecraft;

public class class_44 implements class_5658 {
    private final float value;

    private class_44(float value) {
        this.value = value;
    }

    public static class_44 method_32448(float value) {
        return new class_44(value);
    }

    public float value() {
        return value;
    }
}
