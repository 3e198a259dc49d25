// Stand-in for Minecraft 1.20.1's ShapelessRecipe (yarn net.minecraft.recipe.ShapelessRecipe): a crafting
// recipe whose ingredients may lie anywhere in the grid, each met by one stack. The game's constructor also
// takes a recipe-book group and category, which nothing here reads; its JSON serializer is not rebuilt, so
// method_8119 gives null.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1867 implements class_3955 {
    private final class_2960 id;
    private final class_1799 output;
    private final class_2371<class_1856> input;

    public class_1867(class_2960 id, class_1799 output, class_2371<class_1856> input) {
        this.id = id;
        this.output = output;
        this.input = input;
    }

    @Override
    public class_2371<class_1856> method_8117() {
        return input;
    }

    @Override
    public boolean method_8115(class_8566 inventory, class_1937 world) {
        List<class_1799> stacks = new ArrayList<>();
        for (int i = 0; i < inventory.method_5439(); i++) {
            if (!inventory.method_5438(i).method_7960()) {
                stacks.add(inventory.method_5438(i));
            }
        }
        return stacks.size() == input.size() && assign(stacks, 0, new boolean[stacks.size()]);
    }

    /** Whether ingredients from {@code next} on can each be met by a different stack not yet used. */
    private boolean assign(List<class_1799> stacks, int next, boolean[] used) {
        if (next == input.size()) {
            return true;
        }
        for (int i = 0; i < stacks.size(); i++) {
            if (!used[i] && input.get(next).method_8093(stacks.get(i))) {
                used[i] = true;
                if (assign(stacks, next + 1, used)) {
                    return true;
                }
                used[i] = false;
            }
        }
        return false;
    }

    @Override
    public class_1799 method_8116(class_8566 inventory, class_5455 registries) {
        return output.method_7972();
    }

    @Override
    public boolean method_8113(int width, int height) {
        return width * height >= input.size();
    }

    @Override
    public class_1799 method_8110(class_5455 registries) {
        return output;
    }

    @Override
    public class_2960 method_8114() {
        return id;
    }

    @Override
    public class_1865<?> method_8119() {
        return null;
    }
}
