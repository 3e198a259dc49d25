// Stand-in for Minecraft 1.20.1's ParentElement (yarn net.minecraft.client.gui.ParentElement): hands
// clicks to the first child that takes them, which then holds the focus, and keys to the focused
// child, as the game does.
package net.minecraft;

import java.util.List;

public interface class_4069 extends class_364 {
    List<? extends class_364> method_25396();

    class_364 method_25399();

    void method_25395(class_364 focused);

    @Override
    default boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_364 child : method_25396()) {
            if (child.method_25402(mouseX, mouseY, button)) {
                method_25395(child);
                return true;
            }
        }
        return false;
    }

    @Override
    default boolean method_25406(double mouseX, double mouseY, int button) {
        // Each child is offered the release until one takes it; the game offers it only to the
        // child under the mouse, and ends dragging.
        for (class_364 child : method_25396()) {
            if (child.method_25406(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }

    @Override
    default boolean method_25404(int keyCode, int scanCode, int modifiers) {
        return method_25399() != null && method_25399().method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    default boolean method_16803(int keyCode, int scanCode, int modifiers) {
        return method_25399() != null && method_25399().method_16803(keyCode, scanCode, modifiers);
    }
}
