package us.ixdador.stope.api.recipeviewer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1935;
import net.minecraft.class_2561;
import net.minecraft.class_5455;

import org.jetbrains.annotations.ApiStatus;

import us.ixdador.stope.impl.recipeviewer.LayoutSpec;

/**
 * A recipe category's panel: its size, its slots and its arrow.
 *
 * <p>Build one through {@link #builder(class_2561, java.util.function.Supplier, int, int)}
 * and hand it to {@link RecipeViewers#category}. Every position is checked at
 * {@code build()}: all inside the panel, none overlapping, otherwise an
 * {@link IllegalStateException} is thrown.
 */
@ApiStatus.Experimental
public final class CategoryLayout<R extends class_1860<?>> {

    // Box sizes used by build() to check the slot and arrow positions.
    private static final int INPUT_SIZE = 18;
    private static final int OUTPUT_SIZE = 26;
    private static final int ARROW_WIDTH = 24;
    private static final int ARROW_HEIGHT = 17;

    /**
     * The layout keeps only the spec made at build(), so a builder changed afterwards does not
     * affect it.
     */
    private final LayoutSpec<R> spec;

    private CategoryLayout(LayoutSpec<R> spec) {
        this.spec = spec;
    }

    /**
     * Package-private; RecipeViewers.category reads it when adding the category.
     */
    LayoutSpec<R> spec() {
        return spec;
    }

    /**
     * @param title       the category's title
     * @param workstation the item shown as the category's workstation
     * @param width       the panel's width
     * @param height      the panel's height
     */
    public static <R extends class_1860<?>> Builder<R> builder(
        class_2561 title,
        Supplier<? extends class_1935> workstation,
        int width,
        int height
    ) {
        // The builder rejects a null title or workstation and a width or height under 1 straight
        // away.
        return new Builder<>(title, workstation, width, height);
    }

    @ApiStatus.Experimental
    public static final class Builder<R extends class_1860<?>> {

        private final class_2561 title;
        private final List<Supplier<? extends class_1935>> workstations = new ArrayList<>();
        private final int width;
        private final int height;
        /**
         * Each entry is {x, y}. List order is slot order, and the index is the number in "input
         * slot i" errors.
         */
        private final List<int[]> inputs = new ArrayList<>();
        /**
         * Null until output(x, y) is called, and build() requires it. The arrow is {x, y, ticks},
         * and null means no arrow.
         */
        private int[] output;
        private int[] arrow;
        /**
         * By default the recipe's own methods supply the inputs and the result.
         */
        private Function<? super R, List<class_1856>> ingredients = class_1860::method_8117;
        private BiFunction<? super R, class_5455, class_1799> result = class_1860::method_8110;

        private Builder(
            class_2561 title,
            Supplier<? extends class_1935> workstation,
            int width,
            int height
        ) {
            this.title = Objects.requireNonNull(title, "title");
            this.workstations.add(Objects.requireNonNull(workstation, "workstation"));
            // A panel of 0 or fewer in either direction could hold no box, so it fails here
            // instead of at build().
            if (width < 1 || height < 1) {
                throw new IllegalArgumentException(
                    "A panel of " + width + " by " + height + " has no room"
                );
            }
            this.width = width;
            this.height = height;
        }

        /** An item input slot at panel-relative ({@code x}, {@code y}). */
        public Builder<R> input(int x, int y) {
            // Positions are not checked until build(). Two inputs at the same spot fail there as
            // an overlap.
            inputs.add(new int[] { x, y });
            return this;
        }

        /** The output slot at panel-relative ({@code x}, {@code y}). */
        public Builder<R> output(int x, int y) {
            // A second call throws instead of moving the output slot.
            if (output != null) {
                throw new IllegalStateException("A layout has one output slot");
            }
            output = new int[] { x, y };
            return this;
        }

        /** The progress arrow at panel-relative ({@code x}, {@code y}) spanning
         *  {@code ticks} ticks; negative values count as 0. */
        public Builder<R> arrow(int x, int y, int ticks) {
            if (arrow != null) {
                throw new IllegalStateException("A layout has one arrow");
            }
            // Ticks are clamped, so arrow(0, 0, -5) stores 0 ticks.
            arrow = new int[] { x, y, Math.max(ticks, 0) };
            return this;
        }

        /** The recipe's item inputs in slot order — {@link class_1860#method_8117} by
         * default. */
        public Builder<R> inputs(Function<? super R, List<class_1856>> ingredients) {
            this.ingredients = Objects.requireNonNull(ingredients, "ingredients");
            return this;
        }

        /** The recipe's output — {@link class_1860#method_8110} by default. */
        public Builder<R> output(BiFunction<? super R, class_5455, class_1799> result) {
            this.result = Objects.requireNonNull(result, "result");
            return this;
        }

        /** Further workstations shown for the category. */
        @SafeVarargs
        public final Builder<R> workstations(Supplier<? extends class_1935>... more) {
            for (Supplier<? extends class_1935> station : Objects.requireNonNull(more, "more")) {
                workstations.add(Objects.requireNonNull(station, "a workstation"));
            }
            return this;
        }

        public CategoryLayout<R> build() {
            if (inputs.isEmpty()) {
                throw new IllegalStateException("A layout needs at least one input slot");
            }
            if (output == null) {
                throw new IllegalStateException("A layout needs its output slot");
            }
            // Every element as its box, checked against the panel and the boxes before it.
            List<int[]> boxes = new ArrayList<>(); // x, y, w, h
            List<String> names = new ArrayList<>();
            for (int i = 0; i < inputs.size(); i++) {
                int[] at = inputs.get(i);
                boxes.add(new int[] { at[0], at[1], INPUT_SIZE, INPUT_SIZE });
                names.add("input slot " + i);
            }
            boxes.add(new int[] { output[0], output[1], OUTPUT_SIZE, OUTPUT_SIZE });
            names.add("the output slot");
            if (arrow != null) {
                boxes.add(new int[] { arrow[0], arrow[1], ARROW_WIDTH, ARROW_HEIGHT });
                names.add("the arrow");
            }
            for (int i = 0; i < boxes.size(); i++) {
                int[] box = boxes.get(i);
                // Edges may touch the panel's edge: an input at x 0 is 18 wide and fits a panel 18
                // wide, since 0 + 18 <= 18.
                if (
                    box[0] < 0 || box[1] < 0
                        || box[0] + box[2] > width || box[1] + box[3] > height
                ) {
                    throw new IllegalStateException(
                        names.get(i) + " lies outside the " + width + " by " + height + " panel"
                    );
                }
                for (int j = 0; j < i; j++) {
                    int[] other = boxes.get(j);
                    // The comparisons are strict, so shared edges do not count as overlap. Inputs
                    // at (0, 0) and (18, 0) meet at x 18 and pass.
                    if (
                        box[0] < other[0] + other[2] && other[0] < box[0] + box[2]
                            && box[1] < other[1] + other[3] && other[1] < box[1] + box[3]
                    ) {
                        throw new IllegalStateException(
                            names.get(i) + " overlaps " + names.get(j)
                        );
                    }
                }
            }
            // Split into parallel arrays. Index i in both arrays is slot i.
            int[] inputX = new int[inputs.size()];
            int[] inputY = new int[inputs.size()];
            for (int i = 0; i < inputX.length; i++) {
                inputX[i] = inputs.get(i)[0];
                inputY[i] = inputs.get(i)[1];
            }
            // The tick count travels only inside the arrow. With no arrow, the spec gets null.
            LayoutSpec.Arrow arrowSpec =
                arrow == null ? null : new LayoutSpec.Arrow(arrow[0], arrow[1], arrow[2]);
            // The workstations are copied, so a later workstations() call on this builder does not
            // change this layout.
            return new CategoryLayout<>(new LayoutSpec<>(
                title,
                List.copyOf(workstations),
                width,
                height,
                inputX,
                inputY,
                output[0],
                output[1],
                arrowSpec,
                ingredients,
                result
            ));
        }
    }
}
