// Stand-in for EMI's ListEmiIngredient: an ingredient of several stacks.
package dev.emi.emi.api.stack;

import java.util.List;

public class ListEmiIngredient implements EmiIngredient {
    private final List<EmiStack> stacks;

    public ListEmiIngredient(List<EmiStack> stacks) {
        this.stacks = List.copyOf(stacks);
    }

    @Override
    public List<EmiStack> getEmiStacks() {
        return stacks;
    }
}
