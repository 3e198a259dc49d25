// Stand-in for Minecraft 1.20.1's TextFieldWidget (yarn net.minecraft.client.gui.widget.TextFieldWidget):
// keeps its text within its length, a cursor and a changed listener for real; Backspace, Left, Right,
// Home and End work while it is focused. Nothing is drawn.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 extends class_339 {
    private String text = "";
    private int capacity = 32;
    private int cursor;
    private Consumer<String> listener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public void method_1852(String text) {
        this.text = text.length() > capacity ? text.substring(0, capacity) : text;
        cursor = this.text.length();
        changed();
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    /**
     * The colour is ignored here; the game's field keeps it for drawing editable text.
     */
    public void method_1868(int color) {
    }

    public void method_1880(int capacity) {
        this.capacity = capacity;
        if (text.length() > capacity) {
            text = text.substring(0, capacity);
            cursor = Math.min(cursor, capacity);
            changed();
        }
    }

    public boolean method_20315() {
        return method_25370();
    }

    private void changed() {
        if (listener != null) {
            listener.accept(text);
        }
    }

    /**
     * Only these keys are handled and modifiers are ignored; the game's field also deletes
     * forward, selects with Shift and copies, cuts and pastes with Ctrl.
     */
    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (!method_20315()) {
            return false;
        }
        switch (keyCode) {
            case 259 -> {
                if (cursor > 0) {
                    text = text.substring(0, cursor - 1) + text.substring(cursor);
                    cursor--;
                    changed();
                }
            }
            case 263 -> cursor = Math.max(0, cursor - 1);
            case 262 -> cursor = Math.min(text.length(), cursor + 1);
            case 268 -> cursor = 0;
            case 269 -> cursor = text.length();
            default -> {
                return false;
            }
        }
        return true;
    }
}
