// Stand-in for Minecraft 1.20.1's DrawContext (yarn net.minecraft.client.gui.DrawContext): draws nothing,
// but keeps each call it was asked to make, by intermediary name with its arguments, for a test to read.
package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class class_332 {
    /** One call: the method's intermediary name, and its arguments as given. */
    public record Call(String name, List<Object> arguments) {
    }

    /**
     * Exists only in this stub, so that a test can read the calls back; the game's DrawContext
     * keeps no such record.
     */
    public final List<Call> calls = new ArrayList<>();

    private void keep(String name, Object... arguments) {
        calls.add(new Call(name, Arrays.asList(arguments)));
    }

    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
                             int textureWidth, int textureHeight) {
        keep("method_25290", texture, x, y, u, v, width, height, textureWidth, textureHeight);
    }

    public void method_25293(class_2960 texture, int x, int y, int width, int height, float u, float v,
                             int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        keep("method_25293", texture, x, y, width, height, u, v, regionWidth, regionHeight, textureWidth,
                textureHeight);
    }

    public void method_25298(int x, int y, int z, int width, int height, class_1058 sprite) {
        keep("method_25298", x, y, z, width, height, sprite);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        // The text renderer is ignored, and the centre x is kept as given, whereas the game
        // measures the text with the renderer to draw it centred.
        keep("method_27534", text, centerX, y, color);
    }

    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        keep("method_27535", text, x, y, color);
        return x + textRenderer.method_27525(text) + 1;
    }

    public int method_35720(class_327 textRenderer, class_5481 text, int x, int y, int color) {
        keep("method_35720", text, x, y, color);
        return x + textRenderer.method_30880(text) + 1;
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        keep("method_44379", x1, y1, x2, y2);
    }

    public void method_44380() {
        keep("method_44380");
    }

    public void method_51427(class_1799 stack, int x, int y) {
        keep("method_51427", stack, x, y);
    }

    public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
        keep("method_51434", List.copyOf(lines), x, y);
    }
}
