// Stand-in for Minecraft 1.20.1's SimpleOption (yarn net.minecraft.client.option.SimpleOption) and its
// TooltipFactory: one option value, set and read back.
package net.minecraft;

public class class_7172<T> {
    private T value;

    public class_7172(T value) {
        this.value = value;
    }

    public T method_41753() {
        return value;
    }

    /**
     * The value is stored as given, unlike the game, which validates it and runs the option's
     * change callback.
     */
    public void method_41748(T value) {
        this.value = value;
    }

    @FunctionalInterface
    public interface class_7277<T> {
        class_7919 apply(T value);
    }
}
