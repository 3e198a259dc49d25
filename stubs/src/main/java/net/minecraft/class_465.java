// Stand-in for Minecraft 1.20.1's HandledScreen (yarn net.minecraft.client.gui.screen.ingame.HandledScreen):
// keeps its menu, its panel's place and size (centred on init) and the slot under the mouse, found
// while rendering as the game does; each slot is drawn as its stack. Slot clicks are not rebuilt.
package net.minecraft;

public abstract class class_465<T extends class_1703> extends class_437 implements class_3936<T> {
    protected final T field_2797;
    protected int field_2792 = 176;
    protected int field_2779 = 166;
    protected int field_2776;
    protected int field_2800;
    protected class_1735 field_2787;

    public class_465(T handler, class_1661 inventory, class_2561 title) {
        super(title);
        this.field_2797 = handler;
    }

    @Override
    protected void method_25426() {
        field_2776 = (field_22789 - field_2792) / 2;
        field_2800 = (field_22790 - field_2779) / 2;
    }

    public T method_17577() {
        return field_2797;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);
        field_2787 = null;
        for (class_1735 slot : field_2797.field_7761) {
            method_2385(context, slot);
            // Disabled slots are drawn and can become the hovered slot here; the game skips them
            // both here and in its slot lookup.
            if (over(slot, mouseX, mouseY)) {
                field_2787 = slot;
            }
        }
    }

    private void method_2385(class_332 context, class_1735 slot) {
        // Only the item is drawn here; the game also draws its count and durability bar, and an
        // empty slot's background icon.
        context.method_51427(slot.method_7677(), field_2776 + slot.field_7873, field_2800 + slot.field_7872);
    }

    protected class_1735 method_2386(double mouseX, double mouseY) {
        for (class_1735 slot : field_2797.field_7761) {
            if (over(slot, mouseX, mouseY)) {
                return slot;
            }
        }
        return null;
    }

    // A slot's 16 by 16 square, one pixel wider on every side, relative to the panel.
    private boolean over(class_1735 slot, double mouseX, double mouseY) {
        double x = mouseX - field_2776;
        double y = mouseY - field_2800;
        return x >= slot.field_7873 - 1 && x < slot.field_7873 + 17 && y >= slot.field_7872 - 1
                && y < slot.field_7872 + 17;
    }

    @Override
    public void method_25432() {
        if (field_22787.field_1724 != null) {
            field_2797.method_7595(field_22787.field_1724);
        }
    }

    @Override
    public void method_25419() {
        if (field_22787.field_1724 != null) {
            field_22787.field_1724.method_7346();
        }
        super.method_25419();
    }
}
