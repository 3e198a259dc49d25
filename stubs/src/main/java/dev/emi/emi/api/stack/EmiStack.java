// Stand-in for EMI's EmiStack: one item stack as EMI shows it, kept as given; an empty stack is EMPTY.
package dev.emi.emi.api.stack;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1935;

public abstract class EmiStack implements EmiIngredient {
    public static final EmiStack EMPTY = new Item(class_1799.field_8037);

    public static EmiStack of(class_1799 stack) {
        return stack.method_7960() ? EMPTY : new Item(stack);
    }

    public static EmiStack of(class_1935 item) {
        return of(new class_1799(item));
    }

    public abstract class_1799 getItemStack();

    @Override
    public List<EmiStack> getEmiStacks() {
        return List.of(this);
    }

    private static final class Item extends EmiStack {
        private final class_1799 stack;

        Item(class_1799 stack) {
            this.stack = stack;
        }

        @Override
        public class_1799 getItemStack() {
            return stack;
        }
    }
}
