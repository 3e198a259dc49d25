// Stand-in for Minecraft 1.20.1's ButtonWidget (yarn net.minecraft.client.gui.widget.ButtonWidget), its
// PressAction and Builder: a press runs the action; nothing is drawn.
package net.minecraft;

/**
 * Unlike the game's builder, this stub's builder takes no tooltip or narration and the button
 * draws nothing; a press hands the button to its action.
 */
public class class_4185 extends class_4264 {
    protected final class_4241 action;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 action) {
        super(x, y, width, height, message);
        this.action = action;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 action) {
        return new class_7840(message, action);
    }

    @Override
    public void method_25306() {
        action.method_25305(this);
    }

    @FunctionalInterface
    public interface class_4241 {
        void method_25305(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 action;
        private int x;
        private int y;
        private int width = 150;
        private int height = 20;

        public class_7840(class_2561 message, class_4241 action) {
            this.message = message;
            this.action = action;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, action);
        }
    }
}
