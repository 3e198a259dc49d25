// Stand-in for Minecraft 1.20.1's ConstantLootNumberProvider (yarn net.minecraft.loot.provider.number
// .ConstantLootNumberProvider): always the one value; drawing it is not rebuilt, so the value is not kept.
package net.minecraft;

public class class_44 implements class_5658 {
    private class_44() {
    }

    public static class_44 method_32448(float value) {
        return new class_44();
    }
}
