// Stand-in for Minecraft 1.20.1's ShapedRecipe (yarn net.minecraft.recipe.ShapedRecipe): a crafting recipe
// with a pattern of width by height ingredients, matched anywhere in a square grid, mirrored or not. The
// game's constructor also takes a recipe-book group, category and notification flag, which nothing here
// reads; its JSON serializer is not rebuilt, so method_8119 gives null.
package net.minecraft;

public class class_1869 implements class_3955 {
    private final class_2960 id;
    private final int width;
    private final int height;
    private final class_2371<class_1856> input;
    private final class_1799 output;

    public class_1869(class_2960 id, int width, int height, class_2371<class_1856> input, class_1799 output) {
        this.id = id;
        this.width = width;
        this.height = height;
        this.input = input;
        this.output = output;
    }

    public int method_8150() {
        return width;
    }

    public int method_8158() {
        return height;
    }

    @Override
    public class_2371<class_1856> method_8117() {
        return input;
    }

    @Override
    public boolean method_8115(class_8566 inventory, class_1937 world) {
        // The game takes the grid's width and height from the crafting inventory; this stub
        // assumes a square grid whose side is the rounded square root of the slot count, so six
        // slots give side 2.
        int side = (int) Math.round(Math.sqrt(inventory.method_5439()));
        for (int x = 0; x + width <= side; x++) {
            for (int y = 0; y + height <= side; y++) {
                if (matchesAt(inventory, side, x, y, false) || matchesAt(inventory, side, x, y, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean matchesAt(class_8566 inventory, int side, int x, int y, boolean mirrored) {
        for (int i = 0; i < side; i++) {
            for (int j = 0; j < side; j++) {
                int column = i - x;
                int row = j - y;
                class_1856 ingredient = column >= 0 && column < width && row >= 0 && row < height
                        ? input.get((mirrored ? width - 1 - column : column) + row * width) : class_1856.field_9017;
                if (!ingredient.method_8093(inventory.method_5438(i + j * side))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public class_1799 method_8116(class_8566 inventory, class_5455 registries) {
        return output.method_7972();
    }

    @Override
    public boolean method_8113(int width, int height) {
        return this.width <= width && this.height <= height;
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
