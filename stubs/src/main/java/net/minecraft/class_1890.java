// Stand-in for Minecraft 1.20.1's EnchantmentHelper (yarn net.minecraft.enchantment.EnchantmentHelper): reads a
// stack's enchantments as the game keeps them, a list "Enchantments" of {id, lvl} compounds; ids that are not
// in the enchantment registry are skipped when read. The curses are known by their ids.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_1890 {
    private static final String KEY = "Enchantments";
    private static final class_2960 VANISHING_CURSE = new class_2960("minecraft", "vanishing_curse");
    private static final class_2960 BINDING_CURSE = new class_2960("minecraft", "binding_curse");

    private class_1890() {
    }

    public static Map<class_1887, Integer> method_8222(class_1799 stack) {
        Map<class_1887, Integer> enchantments = new LinkedHashMap<>();
        // For an enchanted book the game reads its StoredEnchantments list instead; this stub
        // always reads Enchantments, so a book's stored enchantments are not found.
        class_2499 list = list(stack);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            class_2960 id = class_2960.method_12829(entry.method_10558("id"));
            if (id != null) {
                class_7923.field_41176.method_17966(id)
                        .ifPresent(enchantment -> enchantments.put(enchantment, entry.method_10550("lvl")));
            }
        }
        return enchantments;
    }

    public static boolean method_8221(class_1799 stack) {
        return level(stack, VANISHING_CURSE) > 0;
    }

    public static boolean method_8224(class_1799 stack) {
        return level(stack, BINDING_CURSE) > 0;
    }

    private static int level(class_1799 stack, class_2960 id) {
        class_2499 list = list(stack);
        for (int i = 0; i < list.size(); i++) {
            class_2487 entry = list.method_10602(i);
            if (id.equals(class_2960.method_12829(entry.method_10558("id")))) {
                return entry.method_10550("lvl");
            }
        }
        return 0;
    }

    private static class_2499 list(class_1799 stack) {
        class_2487 nbt = stack.method_7969();
        return nbt == null ? new class_2499() : nbt.method_10554(KEY, 10);
    }
}
