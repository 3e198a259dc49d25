// Stand-in for Minecraft 1.20.1's ClickableWidget (yarn net.minecraft.client.gui.widget.ClickableWidget):
// keeps its place, size, message, active and focus state, and takes a left click inside
// itself while active; it draws nothing.
package net.minecraft;

public abstract class class_339 implements class_4068, class_364, class_6379 {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    public boolean field_22763 = true;
    protected class_2561 message;
    protected boolean hovered;
    private boolean focused;

    public class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        hovered = over(mouseX, mouseY);
    }

    protected boolean over(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    protected void clicked(double mouseX, double mouseY) {
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (!field_22763 || button != 0 || !over(mouseX, mouseY)) {
            return false;
        }
        clicked(mouseX, mouseY);
        return true;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    /**
     * The tooltip is dropped here; the game's widget keeps it and shows it on hover or focus.
     */
    public void method_47400(class_7919 tooltip) {
    }

    @Override
    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    public boolean method_25370() {
        return focused;
    }

    @Override
    public class_6379.class_6380 method_37018() {
        if (focused) {
            return class_6379.class_6380.field_33786;
        }
        return hovered ? class_6379.class_6380.field_33785 : class_6379.class_6380.field_33784;
    }

    @Override
    public void method_37020(class_6382 builder) {
        builder.method_37034(class_6381.field_33788, message);
    }
}
