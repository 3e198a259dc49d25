// Stand-in for Minecraft 1.20.1's BlockItem (yarn net.minecraft.item.BlockItem): the item of a block. It
// enters the block-to-item map when built (the game does so when it registers the item), and reads and
// writes the block-entity data a stack carries. Placing is not rebuilt.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        field_8003.put(block, this);
    }

    public class_2248 method_7711() {
        return block;
    }

    @Override
    public String method_7876() {
        // The game takes the block's own translation key instead, which differs from this wherever
        // the item's id is not the block's.
        return super.method_7876().replaceFirst("^item\\.", "block.");
    }

    @Nullable
    public static class_2487 method_38072(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        return nbt != null && nbt.method_10573("BlockEntityTag", 10) ? nbt.method_10562("BlockEntityTag") : null;
    }

    public static void method_38073(class_1799 stack, class_2591<?> type, class_2487 blockEntityNbt) {
        if (blockEntityNbt.method_33133()) {
            if (stack.method_7969() != null) {
                stack.method_7969().method_10551("BlockEntityTag");
            }
        } else {
            class_2378<?> types = (class_2378<?>) class_7923.field_41167.method_10223(class_7924.field_41255.method_29177());
            blockEntityNbt.method_10582("id", String.valueOf(idOf(types, type)));
            stack.method_7948().method_10566("BlockEntityTag", blockEntityNbt);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> class_2960 idOf(class_2378<T> registry, Object entry) {
        return registry.method_10221((T) entry);
    }
}
