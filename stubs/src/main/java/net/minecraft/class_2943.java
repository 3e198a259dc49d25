// Stand-in for Minecraft 1.20.1's TrackedDataHandlerRegistry (yarn net.minecraft.entity.data.TrackedDataHandlerRegistry):
// the value handlers the project names.
package net.minecraft;

public final class class_2943 {
    public static final class_2941<String> field_13326 = new class_2941<>() {
    };

    private class_2943() {
    }
}
