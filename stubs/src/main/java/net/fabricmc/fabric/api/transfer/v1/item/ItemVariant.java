// Stand-in for Fabric API's ItemVariant: an item with an optional NBT tag (copied in and out), equal by value;
// the blank variant is the air item (class_1802.field_8162) with no tag.
package net.fabricmc.fabric.api.transfer.v1.item;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1935;
import net.minecraft.class_2487;

import org.jetbrains.annotations.Nullable;

/**
 * Unlike Fabric API, this stub has no toNbt, fromNbt, toPacket or fromPacket, so a variant cannot
 * be saved or sent through it.
 */
public interface ItemVariant {
    static ItemVariant of(class_1799 stack) {
        return of(stack.method_7909(), stack.method_7969());
    }

    static ItemVariant of(class_1935 item) {
        return of(item, null);
    }

    static ItemVariant of(class_1935 item, @Nullable class_2487 nbt) {
        class_1792 asItem = item.method_8389();
        return new Of(asItem, asItem == class_1802.field_8162 || nbt == null ? null : nbt.method_10553());
    }

    class_1792 getItem();

    @Nullable
    class_2487 getNbt();

    default boolean isBlank() {
        return getItem() == class_1802.field_8162;
    }

    @Nullable
    default class_2487 copyNbt() {
        return getNbt() == null ? null : getNbt().method_10553();
    }

    default boolean matches(class_1799 stack) {
        return equals(of(stack));
    }

    default class_1799 toStack() {
        return toStack(1);
    }

    default class_1799 toStack(int count) {
        if (isBlank() || count <= 0) return class_1799.field_8037;
        class_1799 stack = new class_1799(getItem(), count);
        stack.method_7980(copyNbt());
        return stack;
    }

    record Of(class_1792 getItem, @Nullable class_2487 getNbt) implements ItemVariant {
    }
}
