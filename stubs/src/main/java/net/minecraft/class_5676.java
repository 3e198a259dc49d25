// Stand-in for Minecraft 1.20.1's CyclingButtonWidget (yarn net.minecraft.client.gui.widget.CyclingButtonWidget),
// its Builder and UpdateCallback: a press steps to the next value and tells the callback; setting the
// value does not. Its message is the value's text, or the option's label when the key is shown
// (text composition is not rebuilt). Nothing is drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

public class class_5676<T> extends class_4264 {
    private final class_2561 label;
    private final List<T> values;
    private final Function<T, class_2561> textOf;
    private final class_7172.class_7277<T> tipOf;
    private final class_5678<T> callback;
    private final boolean valueOnly;
    private int index;
    private T value;

    private class_5676(int x, int y, int width, int height, class_2561 label, List<T> values, int index,
                       T value, Function<T, class_2561> textOf, class_7172.class_7277<T> tipOf,
                       class_5678<T> callback, boolean valueOnly) {
        super(x, y, width, height, label);
        this.label = label;
        this.values = values;
        this.index = index;
        this.textOf = textOf;
        this.tipOf = tipOf;
        this.callback = callback;
        this.valueOnly = valueOnly;
        show(value);
    }

    public static <T> class_5677<T> method_32606(Function<T, class_2561> textOf) {
        return new class_5677<>(textOf);
    }

    public static class_5677<Boolean> method_32613(boolean initial) {
        return new class_5677<Boolean>(on -> class_2561.method_43471(on ? "options.on" : "options.off"))
                .method_32620(List.of(Boolean.TRUE, Boolean.FALSE))
                .method_32619(initial);
    }

    public T method_32603() {
        return value;
    }

    public void method_32605(T value) {
        int at = values.indexOf(value);
        if (at != -1) {
            index = at;
        }
        show(value);
    }

    @Override
    public void method_25306() {
        // Always steps forward in this stub; the game's button steps back when Shift is held.
        index = Math.floorMod(index + 1, values.size());
        T next = values.get(index);
        show(next);
        callback.method_32627(this, next);
    }

    private void show(T value) {
        this.value = value;
        this.message = valueOnly ? textOf.apply(value) : label;
        method_47400(tipOf.apply(value));
    }

    public static class class_5677<T> {
        private final Function<T, class_2561> textOf;
        private List<T> values = List.of();
        private T initial;
        private class_7172.class_7277<T> tipOf = value -> null;
        private boolean valueOnly;

        public class_5677(Function<T, class_2561> textOf) {
            this.textOf = textOf;
        }

        public class_5677<T> method_32620(Collection<T> values) {
            this.values = new ArrayList<>(values);
            return this;
        }

        public class_5677<T> method_32619(T initial) {
            this.initial = initial;
            return this;
        }

        public class_5677<T> method_32618(class_7172.class_7277<T> tipOf) {
            this.tipOf = tipOf;
            return this;
        }

        public class_5677<T> method_32616() {
            this.valueOnly = true;
            return this;
        }

        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 label,
                                          class_5678<T> callback) {
            if (values.isEmpty()) {
                throw new IllegalStateException("No values for cycle button");
            }
            T start = initial != null ? initial : values.get(0);
            return new class_5676<>(x, y, width, height, label, values, values.indexOf(start), start,
                    textOf, tipOf, callback, valueOnly);
        }
    }

    @FunctionalInterface
    public interface class_5678<T> {
        void method_32627(class_5676<T> button, T value);
    }
}
