// Stand-in for Minecraft 1.20.1's PressableWidget (yarn net.minecraft.client.gui.widget.PressableWidget):
// a click, or Enter or Space while focused, presses it.
package net.minecraft;

public abstract class class_4264 extends class_339 {
    public class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void method_25306();

    @Override
    protected void clicked(double mouseX, double mouseY) {
        method_25306();
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Enter, Space and keypad Enter, as GLFW numbers them.
        if (!field_22763 || keyCode != 257 && keyCode != 32 && keyCode != 335) {
            return false;
        }
        method_25306();
        return true;
    }
}
