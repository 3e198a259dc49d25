// Stand-in for Minecraft 1.20.1's EntryListWidget (yarn net.minecraft.client.gui.widget.EntryListWidget) and
// its Entry: keeps its entries in rows of a fixed height, hands each its row when rendered, and passes
// input on to them as a parent element does. No scrolling, nothing of its own drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_350<E extends class_350.class_351<E>> implements class_4069, class_4068, class_6379 {
    protected int field_22742;
    protected int top;
    protected final int rowHeight;
    private final List<E> entries = new ArrayList<>();
    private class_364 focused;

    /**
     * The client, height and bottom are dropped in this stub, so every entry is drawn in its row
     * with nothing clipped; the game keeps them to bound and clip the list.
     */
    public class_350(class_310 client, int width, int height, int top, int bottom, int rowHeight) {
        this.field_22742 = width;
        this.top = top;
        this.rowHeight = rowHeight;
    }

    protected int method_25321(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    public int method_25322() {
        return 220;
    }

    protected int method_25329() {
        return field_22742 / 2 + 124;
    }

    @Override
    public List<E> method_25396() {
        return entries;
    }

    @Override
    public class_364 method_25399() {
        return focused;
    }

    @SuppressWarnings("unchecked")
    public E method_25336() {
        return (E) focused;
    }

    @Override
    public void method_25395(class_364 focused) {
        if (this.focused != null) {
            this.focused.method_25365(false);
        }
        if (focused != null) {
            focused.method_25365(true);
        }
        this.focused = focused;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        int rowWidth = method_25322();
        int left = field_22742 / 2 - rowWidth / 2 + 2;
        for (int i = 0; i < entries.size(); i++) {
            int rowTop = top + 4 + i * rowHeight;
            boolean hovered = mouseX >= left && mouseX < left + rowWidth && mouseY >= rowTop
                    && mouseY < rowTop + rowHeight;
            entries.get(i).method_25343(context, i, rowTop, left, rowWidth, rowHeight - 4, mouseX, mouseY,
                    hovered, delta);
        }
    }

    @Override
    public class_6379.class_6380 method_37018() {
        return focused != null ? class_6379.class_6380.field_33786 : class_6379.class_6380.field_33784;
    }

    @Override
    public void method_37020(class_6382 builder) {
    }

    public abstract static class class_351<E extends class_351<E>> implements class_364 {
        public abstract void method_25343(class_332 context, int index, int y, int x, int entryWidth, int entryHeight,
                                          int mouseX, int mouseY, boolean hovered, float tickDelta);
    }
}
