// Stand-in for REI's EntryIngredients: an ingredient as the item entries of the stacks it matches.
package me.shedaniel.rei.api.common.util;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.entry.type.VanillaEntryTypes;

import net.minecraft.class_1799;
import net.minecraft.class_1856;

public final class EntryIngredients {
    private EntryIngredients() {
    }

    public static EntryIngredient ofIngredient(class_1856 ingredient) {
        List<EntryStack<?>> stacks = new ArrayList<>();
        for (class_1799 stack : ingredient.method_8105()) {
            stacks.add(EntryStack.of(VanillaEntryTypes.ITEM, stack));
        }
        return EntryIngredient.of(stacks);
    }
}
