// Stand-in for JEI's IRecipeSlotBuilder. Recorder keeps a slot's role, position, background ("standard" or
// "output", null for none) and contents (ingredients and stacks, in the order given); nothing is drawn.
package mezz.jei.api.gui.builder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_1856;

import org.jetbrains.annotations.Nullable;

public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder setStandardSlotBackground();

    IRecipeSlotBuilder setOutputSlotBackground();

    IRecipeSlotBuilder addIngredients(class_1856 ingredient);

    IRecipeSlotBuilder addItemStack(class_1799 itemStack);

    class Recorder implements IRecipeSlotBuilder {
        public final boolean output;
        public final int x;
        public final int y;
        public @Nullable String background;
        public final List<Object> contents = new ArrayList<>();

        public Recorder(boolean output, int x, int y) {
            this.output = output;
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder setStandardSlotBackground() {
            background = "standard";
            return this;
        }

        @Override
        public IRecipeSlotBuilder setOutputSlotBackground() {
            background = "output";
            return this;
        }

        @Override
        public IRecipeSlotBuilder addIngredients(class_1856 ingredient) {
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
