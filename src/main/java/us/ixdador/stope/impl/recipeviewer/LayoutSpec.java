package us.ixdador.stope.impl.recipeviewer;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1935;
import net.minecraft.class_2561;
import net.minecraft.class_5455;

import org.jetbrains.annotations.Nullable;

/**
 * How a recipe viewer lays out one recipe of a category: its title, workstations, panel size, the
 * input and output slot positions, an optional arrow, and how to read a recipe's ingredients and
 * result.
 *
 * @param inputX the slot x for each input, by index
 * @param inputY the slot y for each input, by index
 * @param arrow  the recipe's arrow, or null
 */
public record LayoutSpec<R extends class_1860<?>>(
        class_2561 title,
        List<Supplier<? extends class_1935>> workstations,
        int width,
        int height,
        int[] inputX,
        int[] inputY,
        int outputX,
        int outputY,
        @Nullable Arrow arrow,
        Function<? super R, List<class_1856>> ingredients,
        BiFunction<? super R, class_5455, class_1799> result
) {
    /**
     * Both arrays are read by the same index, so inputY needs at least as many entries as inputX;
     * the count comes from inputX alone.
     */
    public int inputCount() {
        return inputX.length;
    }

    /** The ingredient at {@code index}, or the empty ingredient past the end of the list. */
    public static class_1856 at(List<class_1856> ingredients, int index) {
        // A layout with more input slots than the recipe has ingredients fills the extra slots
        // with class_1856.field_9017. A negative index still reaches get and throws.
        return index < ingredients.size() ? ingredients.get(index) : class_1856.field_9017;
    }

    /** An arrow's position and its duration, in ticks. */
    public record Arrow(int x, int y, int ticks) {}
}
