// Stand-in for EMI's EmiIngredient: what one slot may show, as the stacks it stands for. An ingredient
// becomes the stacks it matches: none is EmiStack.EMPTY, one is that stack, more is a ListEmiIngredient.
package dev.emi.emi.api.stack;

import java.util.ArrayList;
import java.util.List;

import dev.emi.emi.api.render.EmiRenderable;

import net.minecraft.class_1799;
import net.minecraft.class_1856;

public interface EmiIngredient extends EmiRenderable {
    /**
     * Never gives a tag ingredient here, unlike EMI, which may match the stacks to an item tag.
     */
    static EmiIngredient of(class_1856 ingredient) {
        List<EmiStack> stacks = new ArrayList<>();
        for (class_1799 stack : ingredient.method_8105()) {
            stacks.add(EmiStack.of(stack));
        }
        if (stacks.isEmpty()) {
            return EmiStack.EMPTY;
        }
        return stacks.size() == 1 ? stacks.get(0) : new ListEmiIngredient(stacks);
    }

    List<EmiStack> getEmiStacks();
}
