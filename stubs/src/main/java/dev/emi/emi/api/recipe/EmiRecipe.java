// Stand-in for EMI's EmiRecipe: a recipe as EMI lists it, its id and outputs.
package dev.emi.emi.api.recipe;

import java.util.List;

import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public interface EmiRecipe {
    @Nullable class_2960 getId();

    List<EmiStack> getOutputs();
}
