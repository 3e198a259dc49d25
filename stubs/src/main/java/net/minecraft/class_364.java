// Stand-in for Minecraft 1.20.1's Element (yarn net.minecraft.client.gui.Element): the input hooks a
// screen part answers; each refuses the input unless a part overrides it.
package net.minecraft;

public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default boolean method_16803(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    default void method_25365(boolean focused) {
    }
}
