// Stand-in for REI's DefaultCraftingDisplay: a crafting recipe as a display of its ingredients (in the
// recipe's order) and its result, filed under REI's crafting category.
package me.shedaniel.rei.plugin.common.displays.crafting;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.basic.BasicDisplay;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.entry.EntryStack;
import me.shedaniel.rei.api.common.entry.type.VanillaEntryTypes;
import me.shedaniel.rei.api.common.util.EntryIngredients;

import net.minecraft.class_1856;
import net.minecraft.class_1860;

public class DefaultCraftingDisplay<C extends class_1860<?>> extends BasicDisplay {
    public DefaultCraftingDisplay(List<EntryIngredient> inputs, List<EntryIngredient> outputs, Optional<C> recipe) {
        super(inputs, outputs, recipe.map(class_1860::method_8114));
    }

    /**
     * Always builds this class here; REI picks a shaped, shapeless or custom display by recipe
     * kind.
     */
    public static DefaultCraftingDisplay<?> of(class_1860<?> recipe) {
        List<EntryIngredient> inputs = new ArrayList<>();
        for (class_1856 ingredient : recipe.method_8117()) {
            inputs.add(EntryIngredients.ofIngredient(ingredient));
        }
        EntryIngredient output = EntryIngredient.of(EntryStack.of(VanillaEntryTypes.ITEM,
                recipe.method_8110(registryAccess())));
        return new DefaultCraftingDisplay<>(inputs, List.of(output), Optional.of(recipe));
    }

    @Override
    public CategoryIdentifier<?> getCategoryIdentifier() {
        return CategoryIdentifier.of("minecraft", "plugins/crafting");
    }
}
