// Stand-in for JEI's IRecipeSlotBuilder. Recorder keeps a slot's x position and contents (ingredients and
// stacks, in the order given); nothing is drawn.
package mezz.jei.api.gui.builder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1856;

public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder setStandardSlotBackground();

    IRecipeSlotBuilder setOutputSlotBackground();

    IRecipeSlotBuilder addIngredients(class_1856 ingredient);

    IRecipeSlotBuilder addItemStack(class_1799 itemStack);

    class Recorder implements IRecipeSlotBuilder {
        public final int x;
        public final List<Object> contents = new ArrayList<>();

        public Recorder(int x) {
            this.x = x;
        }

        @Override
        public IRecipeSlotBuilder setStandardSlotBackground() {
            // Does nothing here; JEI gives the slot its standard background.
            return this;
        }

        @Override
        public IRecipeSlotBuilder setOutputSlotBackground() {
            return this;
        }

        @Override
        public IRecipeSlotBuilder addIngredients(class_1856 ingredient) {
            // Stores the Ingredient whole; JEI adds the item stacks it matches.
            contents.add(ingredient);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(class_1799 itemStack) {
            contents.add(itemStack);
            return this;
        }
    }
}
