// Stand-in for EMI's EmiRegistry. Recorder keeps what a plugin registers: categories, recipes, workstations
// per category, stack removal predicates and exclusion areas (which it asks for a screen's areas as EMI
// would); it hands out the recipe manager it was built with.
package dev.emi.emi.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.Bounds;

import net.minecraft.class_1863;
import net.minecraft.class_437;

public interface EmiRegistry {
    class_1863 getRecipeManager();

    void addCategory(EmiRecipeCategory category);

    void addWorkstation(EmiRecipeCategory category, EmiIngredient workstation);

    void addRecipe(EmiRecipe recipe);

    void removeEmiStacks(Predicate<EmiStack> predicate);

    void addGenericExclusionArea(EmiExclusionArea<class_437> area);

    /**
     * Unlike EMI, Recorder applies nothing. It keeps each call in its public lists, in call order,
     * for a test to read, and getRecipeManager returns whatever manager the constructor received.
     */
    class Recorder implements EmiRegistry {
        private final class_1863 recipeManager;
        public final List<EmiRecipeCategory> categories = new ArrayList<>();
        public final Map<EmiRecipeCategory, List<EmiIngredient>> workstations = new LinkedHashMap<>();
        public final List<EmiRecipe> recipes = new ArrayList<>();
        public final List<Predicate<EmiStack>> removals = new ArrayList<>();
        public final List<EmiExclusionArea<class_437>> exclusionAreas = new ArrayList<>();

        public Recorder(class_1863 recipeManager) {
            this.recipeManager = recipeManager;
        }

        @Override
        public class_1863 getRecipeManager() {
            return recipeManager;
        }

        @Override
        public void addCategory(EmiRecipeCategory category) {
            categories.add(category);
        }

        @Override
        public void addWorkstation(EmiRecipeCategory category, EmiIngredient workstation) {
            workstations.computeIfAbsent(category, key -> new ArrayList<>()).add(workstation);
        }

        @Override
        public void addRecipe(EmiRecipe recipe) {
            recipes.add(recipe);
        }

        @Override
        public void removeEmiStacks(Predicate<EmiStack> predicate) {
            // EMI hides the stacks a removal predicate matches; here the predicate is only stored
            // and never run.
            removals.add(predicate);
        }

        @Override
        public void addGenericExclusionArea(EmiExclusionArea<class_437> area) {
            exclusionAreas.add(area);
        }

        /** The areas every exclusion area adds for the screen. */
        public List<Bounds> exclusions(class_437 screen) {
            List<Bounds> areas = new ArrayList<>();
            for (EmiExclusionArea<class_437> area : exclusionAreas) {
                // EMI queries exclusion areas itself; here they are queried only when exclusions
                // is called, and each one appends straight into the one returned list.
                area.addExclusionArea(screen, areas::add);
            }
            return areas;
        }
    }
}
